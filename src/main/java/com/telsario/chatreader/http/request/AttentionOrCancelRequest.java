/*
 * Posts a follow or unfollow style change to a URL chosen by the caller, and reports the server's
 * verdict through AttentionOrCancelListener. post stores the listener, then delegates to the
 * library's post. The JSONObject onSuccess reads ret_result and routes the result to success or
 * fail depending on ret_code. Only the JSONObject failure overload is overridden in this class.
 */
package com.telsario.chatreader.http.request;

import com.telsario.pzlibrary.http.request.PZAsynnClientJson;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注或取消关注请求
 *
 */
public class AttentionOrCancelRequest extends PZAsynnClientJson {
    private AttentionOrCancelListener mListener;

    /**
     * The listener is kept in a field, so concurrent posts on one instance all report to the most
     * recent listener.
     */
    public RequestHandle post(String url, RequestParams params, AttentionOrCancelListener listener) {
        this.mListener = listener;
        return super.post(url, params);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        if (mListener != null) {
            sendEroMsg(statusCode, "修改信息接口失败");
        }
    }


    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if (response == null) {
            sendEroMsg(statusCode, "数据加载失败");
            return;
        }

        try {
            // getJSONObject, getInt and getString throw when a key is missing. That lands in the
            // catch blocks and is reported as fail(0, parse-failure message).
            JSONObject json = response.getJSONObject("ret_result");

            int ret_code = json.getInt("ret_code");
            String ret_message = json.getString("ret_message");
            // ret_code 0 is passed to fail along with the server's message, and any other value
            // goes to success. For example, ret_code 1 with "ok" calls success(1, "ok").
            if (ret_code == 0) {
                sendEroMsg(ret_code, ret_message);
            } else {
                if (mListener != null) {
                    mListener.success(ret_code, ret_message);
                }
            }
        } catch (JSONException e) {
            sendEroMsg(0, "数据解析失败!");
        } catch (Exception e) {
            sendEroMsg(0, "数据解析失败!");
        }
    }

    /**
     * 通知监听器请求失败
     *
     * @param errorDefno
     * @param errorMsg
     */
    public void sendEroMsg(int errorDefno, String errorMsg) {
        if (mListener != null)
            mListener.fail(errorDefno, errorMsg);
    }

    /**
     * Callbacks receive the integer code together with a message. fail gets either the HTTP
     * status, the server's ret_code 0, or 0 for a parse error.
     */
    public static interface AttentionOrCancelListener {
        public void success(int code, String msg);

        public void fail(int errorCode, String msg);
    }
}
