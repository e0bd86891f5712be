/*
 * Sends three live requests one after another to the server named by chatreader.host, reading the
 * user, author, follow mode and page from system properties. Every request gets the same Printer
 * as its listener. After each request, awaitAnswer idles the main looper until a Printer callback
 * sets the shared answered flag, so the steps never overlap.
 */
package com.telsario.chatreader;

import com.loopj.android.http.RequestParams;
import com.telsario.chatreader.http.HttpComm;
import com.telsario.chatreader.http.request.AddMoneyInfoRequest;
import com.telsario.chatreader.http.request.AttentionOrCancelRequest;
import com.telsario.chatreader.http.request.AuthorInfoRequest;
import com.telsario.pzlibrary.http.request.PZAsynnClientJson.DataLoadedListener;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs author info, follow (or unfollow) and recharge records in the Robolectric host
 * and prints what each listener receives.
 * mvn test -Dtest=ChatReaderExample -Dchatreader.host=http://127.0.0.1:8080/ -Dun=USER -Dauthor=ID [-Dfollow=cancel] [-Dpage=N]
 */
@RunWith(RobolectricTestRunner.class)
public class ChatReaderExample {
	/**
	 * Set by any Printer callback and cleared by awaitAnswer, so it always refers to the request
	 * just started.
	 */
	private boolean answered;

	@Test
	public void run() throws Exception {
		String un = System.getProperty("un");
		String author = System.getProperty("author");
		String page = System.getProperty("page", "1");
		// Only the exact value cancel unfollows; a missing or other follow value follows.
		boolean cancel = "cancel".equals(System.getProperty("follow"));
		// Set before any request, since the tests show the requests take UN from this shared user.
		ChatReaderApplication.userInfo.username = un;
		Printer printer = new Printer();

		System.out.println("== author info of " + author);
		new AuthorInfoRequest().getAuthorInfo(author, printer);
		awaitAnswer();

		System.out.println("== " + (cancel ? "unfollow " : "follow ") + author);
		RequestParams params = new RequestParams("UserId", author);
		params.put("UN", un);
		new AttentionOrCancelRequest().post(cancel ? HttpComm.CANCELFOLLOWER_URL : HttpComm.ADDFOLLOWER_URL, params, printer);
		awaitAnswer();

		System.out.println("== recharge records, page " + page);
		new AddMoneyInfoRequest().getAddMoneyInfos(new RequestParams("PageIndex", page), printer);
		awaitAnswer();
	}

	private void awaitAnswer() throws InterruptedException {
		// Up to 3000 rounds of 10 ms, about 30 seconds; listener calls queued on the main looper
		// run only when it is idled here.
		for (int i = 0; !answered && i < 3000; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		if (!answered)
			System.out.println("no answer");
		// Cleared even after a timeout, so the next step waits for its own answer.
		answered = false;
	}

	private static String fields(Object bean) throws IllegalAccessException {
		StringBuilder text = new StringBuilder();
		// getFields gives only public fields, which is all the bean classes declare, and each
		// becomes a pair such as "  nickname: Lin" on one line.
		for (Field field : bean.getClass().getFields())
			text.append("  ").append(field.getName()).append(": ").append(field.get(bean));
		return text.toString();
	}

	private class Printer implements DataLoadedListener, AttentionOrCancelRequest.AttentionOrCancelListener {
		public void onSuccess(String code, String msg, Object data) {
			// A page count of -1 marks the call that has none, so the printed line leaves out the
			// page count.
			onSuccess(code, msg, -1, data);
		}

		public void onSuccess(String code, String msg, int pageCount, Object data) {
			System.out.println("onSuccess code " + code + ", message " + msg + (pageCount < 0 ? "" : ", page count " + pageCount));
			try {
				// A list prints one line per bean, null prints nothing, and a single bean is
				// wrapped so that it prints one line.
				for (Object bean : data instanceof List ? (List<?>) data : data == null ? List.of() : List.of(data))
					System.out.println(fields(bean));
			} catch (IllegalAccessException e) {
				// Rethrown unchecked because the listener methods declare no checked exceptions.
				throw new IllegalStateException(e);
			}
			answered = true;
		}

		public void onFailure(String code, String msg) {
			System.out.println("onFailure code " + code + ", message " + msg);
			answered = true;
		}

		public void success(int code, String msg) {
			System.out.println("success code " + code + ", message " + msg);
			answered = true;
		}

		public void fail(int errorCode, String msg) {
			System.out.println("fail code " + errorCode + ", message " + msg);
			answered = true;
		}
	}
}
