/*
 * Loads one author's profile and returns it to a DataLoadedListener. getAuthorInfo stores the
 * listener, builds new parameters holding the author id and the current user name, and sends a GET
 * to USER_INFO_URL. The JSONObject onSuccess turns the userinfo field into an AuthorInfo with
 * Gson, and the failure overloads pass the HTTP status through sendFailMsg. One listener field
 * means one request per instance at a time.
 */
package com.telsario.chatreader.http.request;

import com.google.gson.Gson;
import com.telsario.chatreader.ChatReaderApplication;
import com.telsario.chatreader.bean.AuthorInfo;
import com.telsario.chatreader.http.HttpComm;
import com.telsario.pzlibrary.http.request.PZAsynnClientJson;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthorInfoRequest extends PZAsynnClientJson {
	private DataLoadedListener listener;

	/**
	 * 获取作者信息
	 * @param authorid
	 * @param listener
	 */
	public void getAuthorInfo(String authorid,
			DataLoadedListener listener) {
		this.listener = listener;
		RequestParams requestParams = new RequestParams();
		requestParams.put("UserId", authorid);
		// Dereferences ChatReaderApplication.userInfo, so it must already be set when this is
		// called.
		requestParams.put("UN", ChatReaderApplication.userInfo.username!=null?ChatReaderApplication.userInfo.username:"");
		get(HttpComm.USER_INFO_URL, requestParams);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		AuthorInfo authorInfo = null;
		try {
			if (!response.isNull("ret_result")) {
				JSONObject ret_result = response.getJSONObject("ret_result");
				// A missing or non-zero ret_code counts as the data case. A ret_code of 0 forwards
				// the server's code and message and returns early.
				if (ret_result.isNull("ret_code") || ret_result.getInt("ret_code") != 0){
					if (response.has("userinfo")){
						// Without a userinfo key, authorInfo stays null but is still delivered
						// below as a success.
						authorInfo = new Gson().fromJson(response.optString("userinfo"), AuthorInfo.class);
					}
				}else{
					if (listener != null)
						listener.onSuccess(ret_result.optInt("ret_code")+"", ret_result.optString("ret_message"), null);
					return;
				}
			}
			// Reached after the data case and also when ret_result is absent. In both cases the
			// listener gets code "1", and authorInfo may be null.
			if (listener != null)
				listener.onSuccess("1", "加载成功!", authorInfo);
			return;
		} catch (JSONException e) {
			// Only JSONException is reported to the listener. Any other exception is caught
			// without a callback, so the listener hears nothing.
			sendFailMsg("0", "数据解析失败!");
		} catch (Exception e) {
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONArray response) {
		super.onSuccess(statusCode, headers, response);
		// An array body is printed only, and no listener method is called.
		System.out.println(response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		// Each failure overload reports the HTTP status as a string with the same generic message,
		// so callers cannot tell which body type failed.
		sendFailMsg(statusCode + "", "请求失败");
	};

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONArray errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		sendFailMsg(statusCode + "", "请求失败");
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		sendFailMsg(statusCode + "", "请求失败");
	}

	/**
	 * 通知监听器请求失败
	 * 
	 * @param errorDefno
	 * @param errorMsg
	 */
	private void sendFailMsg(String errorDefno, String errorMsg) {
		if (listener != null)
			listener.onFailure(errorDefno, errorMsg);
	}
}
