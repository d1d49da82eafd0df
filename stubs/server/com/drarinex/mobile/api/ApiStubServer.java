/* Stand-in for the app's API server, for tests and tries on this machine: serves cover/list, post/detail,
 * post/apply and post/favorite on 127.0.0.1 from stubs/server/api-data.json, kept in memory. */
package com.drarinex.mobile.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ApiStubServer implements HttpHandler {

	private final HttpServer server;
	private final JSONObject data;
	private final Map<String, JSONObject> posts = new HashMap<String, JSONObject>();

	public ApiStubServer(int port) throws IOException, JSONException {
		data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/api-data.json")), "UTF-8"));
		JSONArray list = data.getJSONArray("posts");
		for (int i = 0; i < list.length(); i++) {
			JSONObject post = list.getJSONObject(i).put("otherPosts", new JSONArray());
			for (int j = 0; j < list.length(); j++) {
				JSONObject other = list.getJSONObject(j);
				if (j != i && other.getString("entName").equals(post.getString("entName"))) {
					post.getJSONArray("otherPosts").put(new JSONObject().put("postId", other.get("postId")).put("postName", other.get("postName")));
				}
			}
			posts.put("postId=" + post.get("postId"), post);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
		JSONObject post = posts.get(exchange.getRequestURI().getQuery());
		Object body = null;
		try {
			if (route.equals("GET /cover/list")) {
				body = "{\"covers\":" + data.get("covers") + "}";
			} else if (post != null && route.matches("GET /post/detail|POST /post/(apply|favorite)")) {
				if (route.endsWith("apply") && !post.optBoolean("applied")) {
					post.put("applied", true).put("appliedCount", post.getInt("appliedCount") + 1);
				} else if (route.endsWith("favorite")) {
					post.put("favorite", !post.optBoolean("favorite"));
				}
				body = post;
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] bytes = String.valueOf(body).getBytes("UTF-8");
		exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
