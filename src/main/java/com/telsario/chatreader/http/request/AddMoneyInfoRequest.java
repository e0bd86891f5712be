/*
 * Fetches the account's recharge records and total page count, then reports the outcome to a
 * DataLoadedListener. getAddMoneyInfos stores the listener in a field, adds the user name and a
 * status flag to the caller's parameters, and issues a GET to ADDMONEY_URL. The async client then
 * calls one of the onSuccess or onFailure overloads, and each ends in exactly one listener call or
 * none. Because the listener is a single field, one instance should serve one request at a time; a
 * second call redirects every later callback to the newer listener.
 */
package com.telsario.chatreader.http.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telsario.chatreader.ChatReaderApplication;
import com.telsario.chatreader.bean.AddMoneyInfo;
import com.telsario.chatreader.http.HttpComm;
import com.telsario.pzlibrary.http.request.PZAsynnClientJson;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddMoneyInfoRequest extends PZAsynnClientJson {
	private DataLoadedListener listener;

	/**
	 * 获取充值记录数据和总页数
	 * @param requestParams
	 * @param listener
	 */
	public void getAddMoneyInfos(RequestParams requestParams,
			DataLoadedListener listener) {
		this.listener = listener;
		// ChatReaderApplication.userInfo itself must be non-null, or this throws before any
		// request is sent. Only a null username is replaced by an empty string.
		requestParams.put("UN", ChatReaderApplication.userInfo.username!=null?ChatReaderApplication.userInfo.username:"");
		requestParams.put("Status", "yes");
		get(HttpComm.ADDMONEY_URL, requestParams);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		List<AddMoneyInfo> moneyinfos = null;// 充值记录数据
		int pageCount = 0;// 总页数
		try {
			// When ret_result is absent, no branch below runs, so the listener receives no
			// callback at all.
			if (!response.isNull("ret_result")) {
				JSONObject ret_result = response.getJSONObject("ret_result");
				// A missing or non-zero ret_code selects the data branch. A ret_code of exactly 0
				// instead forwards the server's code and message.
				if (ret_result.isNull("ret_code") || ret_result.getInt("ret_code") != 0){
					if (response.has("list")) {
						JSONObject json = response.getJSONObject("list");
						if (json.has("pagecount")) {
							// pageCount stays 0 if the list object has no pagecount key.
							pageCount = json.getInt("pagecount");
						}
						if (json.isNull("item")) {
							// A missing or null item array is reported as a failure that carries
							// the HTTP status as text, for example "200".
							sendFailMsg(statusCode + "", "充值记录列表数据为空");
						} else {
							JSONArray listJson = json.getJSONArray("item");
							if (listJson != null) {
								Gson gson = new Gson();
								moneyinfos = gson.fromJson(listJson.toString(),new TypeToken<List<AddMoneyInfo>>() {
										}.getType());
							}
							if (listener != null)
								listener.onSuccess("1", "加载成功!", pageCount,
										moneyinfos);
						}
					}else {
						sendFailMsg(statusCode + "", "充值记录列表数据为空");
					}
                }else{
					// Uses the three-argument onSuccess, so the caller gets the server's code and
					// message but no page count or list.
					if (listener != null)
						listener.onSuccess(ret_result.optInt("ret_code")+"", ret_result.optString("ret_message"), null);
				}
			}
		} catch (JSONException e) {
			// Parse errors are reported with the code "0" instead of the HTTP status, so callers
			// can tell them apart from transport failures.
			sendFailMsg("0", "数据解析失败!");
		} catch (Exception e) {
			sendFailMsg("0", "数据解析失败!");
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONArray response) {
		super.onSuccess(statusCode, headers, response);
		// An array body is only printed, and the listener is never notified in this case.
		System.out.println(response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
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
