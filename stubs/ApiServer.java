// Stand-in for the ChatReader API server behind HttpComm.HOST, which can't be had here. JDK only.
// Start: java stubs/ApiServer.java PORT [DATA_FILE]   (DATA_FILE defaults to stubs/api-data.tsv)
// It listens on 127.0.0.1, answers four addresses from the data file's users and recharge records,
// and keeps who follows whom in memory.
import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public class ApiServer {
	static final String[] USER_FIELDS = {"userid", "nickname", "sex", "city", "icon", "introduce"};
	static final String[] RECORD_FIELDS = {"orderno", "money", "paytype", "addtime"};
	static final int PAGE_SIZE = 10;

	static final Map<String, String[]> users = new LinkedHashMap<>(); // id -> the USER_FIELDS
	static final List<String[]> records = new ArrayList<>(); // username, the RECORD_FIELDS, status
	static final Set<String> follows = new HashSet<>(); // "UN\tUserId"

	public static void main(String[] args) throws IOException {
		for (String line : Files.readAllLines(Path.of(args.length > 1 ? args[1] : "stubs/api-data.tsv"), UTF_8)) {
			String[] cells = line.split("\t");
			if (cells[0].equals("user"))
				users.put(cells[1], Arrays.copyOfRange(cells, 1, 7));
			else if (cells[0].equals("record"))
				records.add(Arrays.copyOfRange(cells, 1, 7));
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/User/Order/List.aspx", exchange -> answer(exchange, "GET", ApiServer::recharges));
		server.createContext("/User/Detail.aspx", exchange -> answer(exchange, "GET", ApiServer::detail));
		server.createContext("/User/Follower/Add.aspx", exchange -> answer(exchange, "POST", params -> follow(params, true)));
		server.createContext("/User/Follower/Cancel.aspx", exchange -> answer(exchange, "POST", params -> follow(params, false)));
		server.start();
		System.out.println("API stand-in on http://127.0.0.1:" + args[0] + "/ with " + users.size() + " users and "
				+ records.size() + " recharge records");
	}

	static void answer(HttpExchange exchange, String method, Function<Map<String, String>, String> handler) throws IOException {
		int status = 404;
		byte[] body = new byte[0];
		if (exchange.getRequestURI().getPath().equals(exchange.getHttpContext().getPath())
				&& exchange.getRequestMethod().equals(method)) {
			String form = method.equals("GET") ? exchange.getRequestURI().getRawQuery()
					: new String(exchange.getRequestBody().readAllBytes(), UTF_8);
			Map<String, String> params = new HashMap<>();
			for (String pair : form == null ? new String[0] : form.split("&")) {
				String[] keyAndValue = pair.split("=", 2);
				params.put(URLDecoder.decode(keyAndValue[0], UTF_8),
						keyAndValue.length > 1 ? URLDecoder.decode(keyAndValue[1], UTF_8) : "");
			}
			status = 200;
			body = handler.apply(params).getBytes(UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		}
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	// GET UN, Status, PageIndex (from 1): the user's records of that status, PAGE_SIZE to a page
	static String recharges(Map<String, String> params) {
		String un = params.getOrDefault("UN", "");
		if (un.isEmpty())
			return result(0, "请先登录", "");
		String pageIndex = params.getOrDefault("PageIndex", "1");
		int page = pageIndex.matches("\\d{1,9}") ? Integer.parseInt(pageIndex) : 1;
		List<String> items = new ArrayList<>();
		int count = 0;
		for (String[] record : records) {
			if (record[0].equals(un) && record[5].equals(params.get("Status"))) {
				if (count / PAGE_SIZE == page - 1)
					items.add(object(RECORD_FIELDS, Arrays.copyOfRange(record, 1, 5)));
				count++;
			}
		}
		return result(1, "获取成功", ",\"list\":{\"pagecount\":" + (count + PAGE_SIZE - 1) / PAGE_SIZE + ",\"item\":"
				+ (items.isEmpty() ? "null" : "[" + String.join(",", items) + "]") + "}");
	}

	// GET UserId, UN: that user's profile
	static String detail(Map<String, String> params) {
		String[] user = users.get(params.get("UserId"));
		if (user == null)
			return result(0, "用户不存在", "");
		return result(1, "获取成功", ",\"userinfo\":" + object(USER_FIELDS, user));
	}

	// POST UN, UserId: UN follows (add) or unfollows UserId
	static String follow(Map<String, String> params, boolean add) {
		String un = params.getOrDefault("UN", "");
		String userId = params.get("UserId");
		if (un.isEmpty())
			return result(0, "请先登录", "");
		if (!users.containsKey(userId))
			return result(0, "用户不存在", "");
		if (add ? follows.add(un + "\t" + userId) : follows.remove(un + "\t" + userId))
			return result(1, add ? "关注成功" : "取消关注成功", "");
		return result(0, add ? "已关注该作者" : "未关注该作者", "");
	}

	static String result(int code, String message, String rest) {
		return "{\"ret_result\":{\"ret_code\":" + code + ",\"ret_message\":" + quote(message) + "}" + rest + "}";
	}

	static String object(String[] names, String[] values) {
		List<String> members = new ArrayList<>();
		for (int i = 0; i < names.length; i++)
			members.add(quote(names[i]) + ":" + quote(values[i]));
		return "{" + String.join(",", members) + "}";
	}

	static String quote(String text) {
		StringBuilder quoted = new StringBuilder("\"");
		for (char c : text.toCharArray()) {
			if (c == '"' || c == '\\')
				quoted.append('\\').append(c);
			else if (c < ' ')
				quoted.append(String.format("\\u%04x", (int) c));
			else
				quoted.append(c);
		}
		return quoted.append('"').toString();
	}
}
