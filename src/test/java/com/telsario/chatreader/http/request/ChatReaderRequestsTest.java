/*
 * Checks the three request classes end to end against an in-process HttpServer bound to the port
 * of chatreader.host. The server records each request's method, path and form in request, then
 * replies with the status and body the test has set. Meanwhile Listener stores each callback's
 * arguments in result. A test sets body, starts a request, waits with awaitResult, and then
 * compares both the callback and the request sent.
 */
package com.telsario.chatreader.http.request;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.loopj.android.http.RequestParams;
import com.sun.net.httpserver.HttpServer;
import com.telsario.chatreader.ChatReaderApplication;
import com.telsario.chatreader.bean.AddMoneyInfo;
import com.telsario.chatreader.bean.AuthorInfo;
import com.telsario.chatreader.http.HttpComm;
import com.telsario.pzlibrary.http.request.PZAsynnClientJson.DataLoadedListener;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The three jobs against a local server standing in for HOST. */
@RunWith(RobolectricTestRunner.class)
public class ChatReaderRequestsTest {
	/**
	 * A well-formed reply with ret_code 0, used both as a refusal and as the body of a 500 answer.
	 */
	private static final String REFUSED = "{\"ret_result\":{\"ret_code\":0,\"ret_message\":\"refused\"}}";

	private HttpServer server;
	/**
	 * Volatile because the server thread writes request and reads status and body, while the test
	 * thread does the opposite.
	 */
	private volatile String request;
	private volatile int status = 200;
	private volatile String body;
	private List<Object> result;

	private final Listener listener = new Listener();

	/**
	 * Each callback stores its name and arguments in order, so a test compares a whole call with
	 * one list, such as [success, 1, done].
	 */
	private class Listener implements DataLoadedListener, AttentionOrCancelRequest.AttentionOrCancelListener {
		public void onSuccess(String code, String msg, Object data) {
			result = Arrays.asList("onSuccess", code, msg, data);
		}

		public void onSuccess(String code, String msg, int pageCount, Object data) {
			result = Arrays.asList("onSuccess", code, msg, pageCount, data);
		}

		public void onFailure(String code, String msg) {
			result = Arrays.asList("onFailure", code, msg);
		}

		public void success(int code, String msg) {
			result = Arrays.asList("success", code, msg);
		}

		public void fail(int errorCode, String msg) {
			result = Arrays.asList("fail", errorCode, msg);
		}
	}

	@Before
	public void startServer() throws IOException {
		assertTrue(RuntimeEnvironment.getApplication() instanceof ChatReaderApplication);
		// Reset before every test because refusalsReachTheListener sets the static username to
		// null.
		ChatReaderApplication.userInfo.username = "reader";
		int port = URI.create(System.getProperty("chatreader.host")).getPort();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// A context on / catches every path, so the path is checked afterwards by assertSent
		// rather than by routing.
		server.createContext("/", exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			// For a POST the form is the body, so request holds the same key=value pairs for both
			// methods.
			if (exchange.getRequestMethod().equals("POST"))
				query = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
			// Recorded before the reply is written, so by the time the callback runs it already
			// describes this call; a GET with no query records ?null.
			request = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + "?" + query;
			byte[] bytes = body.getBytes(UTF_8);
			exchange.sendResponseHeaders(status, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private List<Object> awaitResult() throws InterruptedException {
		// Up to 1000 rounds of 10 ms, about 10 seconds. It returns null if nothing arrived, and
		// clears result so that a second request in the same test waits afresh.
		for (int i = 0; result == null && i < 1000; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		List<Object> got = result;
		result = null;
		return got;
	}

	private void assertSent(String methodAndPath, String... params) {
		assertTrue(request, request.startsWith(methodAndPath + "?"));
		// Pairs are compared raw and exactly, in any order, and extra pairs are allowed; for
		// example, GET /User/Order/List.aspx?UN=reader&Status=yes&PageIndex=2 splits into three
		// pairs.
		List<String> sent = Arrays.asList(request.substring(request.indexOf('?') + 1).split("&"));
		for (String param : params)
			assertTrue(request, sent.contains(param));
	}

	@Test
	public void rechargeRecordsGiveThePageCountAndTheRecords() throws Exception {
		body = "{\"ret_result\":{\"ret_code\":1,\"ret_message\":\"ok\"},\"list\":{\"pagecount\":3,\"item\":"
				+ "[{\"orderno\":\"A17\",\"money\":30,\"paytype\":\"alipay\",\"addtime\":\"2026-12-01 10:00\"}]}}";
		new AddMoneyInfoRequest().getAddMoneyInfos(new RequestParams("PageIndex", "2"), listener);
		List<Object> got = awaitResult();
		assertSent("GET /User/Order/List.aspx", "UN=reader", "Status=yes", "PageIndex=2");
		// The listener gets code 1 as a string and the message 加载成功! rather than the server's ok,
		// then page count 3; the number 30 later arrives as the string 30.
		assertEquals(Arrays.asList("onSuccess", "1", "加载成功!", 3), got.subList(0, 4));
		AddMoneyInfo record = ((List<AddMoneyInfo>) got.get(4)).get(0);
		assertEquals(Arrays.asList("A17", "30", "alipay", "2026-12-01 10:00"),
				Arrays.asList(record.orderno, record.money, record.paytype, record.addtime));
	}

	@Test
	public void authorInfoGivesTheAuthor() throws Exception {
		body = "{\"ret_result\":{\"ret_code\":1,\"ret_message\":\"ok\"},\"userinfo\":{\"userid\":7,\"nickname\":\"Lin\","
				+ "\"sex\":\"1\",\"city\":\"Hangzhou\",\"icon\":\"7.png\",\"introduce\":\"writes at night\"}}";
		new AuthorInfoRequest().getAuthorInfo("7", listener);
		List<Object> got = awaitResult();
		assertSent("GET /User/Detail.aspx", "UserId=7", "UN=reader");
		assertEquals(Arrays.asList("onSuccess", "1", "加载成功!"), got.subList(0, 3));
		AuthorInfo author = (AuthorInfo) got.get(3);
		assertEquals(Arrays.asList("7", "Lin", "1", "Hangzhou", "7.png", "writes at night"),
				Arrays.asList(author.userid, author.nickname, author.sex, author.city, author.icon, author.introduce));
	}

	@Test
	public void followAndUnfollowPostToTheAddressGiven() throws Exception {
		body = "{\"ret_result\":{\"ret_code\":1,\"ret_message\":\"done\"}}";
		new AttentionOrCancelRequest().post(HttpComm.ADDFOLLOWER_URL, new RequestParams("UN", "reader", "UserId", "7"), listener);
		// Follow replies go to success with an int code, not to the DataLoadedListener methods.
		assertEquals(Arrays.asList("success", 1, "done"), awaitResult());
		assertSent("POST /User/Follower/Add.aspx", "UN=reader", "UserId=7");
		new AttentionOrCancelRequest().post(HttpComm.CANCELFOLLOWER_URL, new RequestParams("UN", "reader", "UserId", "7"), listener);
		assertEquals(Arrays.asList("success", 1, "done"), awaitResult());
		assertSent("POST /User/Follower/Cancel.aspx", "UN=reader", "UserId=7");
	}

	@Test
	public void refusalsReachTheListener() throws Exception {
		body = REFUSED;
		// A null username is sent as an empty UN, as the next assertSent checks.
		ChatReaderApplication.userInfo.username = null;
		new AddMoneyInfoRequest().getAddMoneyInfos(new RequestParams(), listener);
		// A refusal still arrives as onSuccess, with code 0, the server's message and null data.
		assertEquals(Arrays.asList("onSuccess", "0", "refused", null), awaitResult());
		assertSent("GET /User/Order/List.aspx", "UN=", "Status=yes");
		new AuthorInfoRequest().getAuthorInfo("7", listener);
		assertEquals(Arrays.asList("onSuccess", "0", "refused", null), awaitResult());
		assertSent("GET /User/Detail.aspx", "UserId=7", "UN=");
		new AttentionOrCancelRequest().post(HttpComm.ADDFOLLOWER_URL, new RequestParams("UserId", "7"), listener);
		// The follow request instead reports a refusal through fail with the int code 0.
		assertEquals(Arrays.asList("fail", 0, "refused"), awaitResult());
	}

	@Test
	public void anEmptyRecordListIsAFailure() throws Exception {
		body = "{\"ret_result\":{\"ret_code\":1,\"ret_message\":\"ok\"},\"list\":{\"pagecount\":0,\"item\":null}}";
		new AddMoneyInfoRequest().getAddMoneyInfos(new RequestParams(), listener);
		// Both an item of null and a missing list give onFailure with code 200 and a fixed
		// message.
		assertEquals(Arrays.asList("onFailure", "200", "充值记录列表数据为空"), awaitResult());
		body = "{\"ret_result\":{\"ret_code\":1,\"ret_message\":\"ok\"}}";
		new AddMoneyInfoRequest().getAddMoneyInfos(new RequestParams(), listener);
		assertEquals(Arrays.asList("onFailure", "200", "充值记录列表数据为空"), awaitResult());
	}

	@Test
	public void aFailedRequestReachesTheListener() throws Exception {
		status = 500;
		body = REFUSED;
		new AddMoneyInfoRequest().getAddMoneyInfos(new RequestParams(), listener);
		// With status 500 the body's message is not reported: the loaders give onFailure with 500,
		// and the follow request gives fail with 500.
		assertEquals(Arrays.asList("onFailure", "500", "请求失败"), awaitResult());
		new AuthorInfoRequest().getAuthorInfo("7", listener);
		assertEquals(Arrays.asList("onFailure", "500", "请求失败"), awaitResult());
		new AttentionOrCancelRequest().post(HttpComm.ADDFOLLOWER_URL, new RequestParams("UN", "reader", "UserId", "7"), listener);
		assertEquals(Arrays.asList("fail", 500, "修改信息接口失败"), awaitResult());
	}
}
