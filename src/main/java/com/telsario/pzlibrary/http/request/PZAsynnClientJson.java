/*
 * Response handler that sends its own GET or POST through one client shared by all instances,
 * passing itself as the handler. Each instance therefore receives the reply to the request it
 * started, and results are reported through a DataLoadedListener.
 */
package com.telsario.pzlibrary.http.request;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

/**
 * JSON请求基类，自身即为应答处理器
 */
public class PZAsynnClientJson extends JsonHttpResponseHandler {
	private static final AsyncHttpClient client = new AsyncHttpClient();

	public RequestHandle get(String url, RequestParams params) {
		return client.get(url, params, this);
	}

	public RequestHandle post(String url, RequestParams params) {
		return client.post(url, params, this);
	}

	/**
	 * 数据加载结果监听器
	 */
	public interface DataLoadedListener {
		void onSuccess(String code, String msg, Object data);

		void onSuccess(String code, String msg, int pageCount, Object data);

		void onFailure(String code, String msg);
	}
}
