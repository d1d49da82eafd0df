/*
 * Sends a GET or POST to baseUrl plus a path and parses the whole reply as one JSON object; get
 * and post differ only in the method they pass to request.
 */
package com.drarinex.mobile.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** JSON over HTTP to the API server at baseUrl; blocking, so never on the main thread. */
public class ApiClient {

	/**
	 * Must be set before the first request; paths such as "cover/list" are appended with no
	 * separator, so it has to end with "/".
	 */
	public static String baseUrl;

	public static JSONObject get(String path) throws IOException, JSONException {
		return request("GET", path);
	}

	public static JSONObject post(String path) throws IOException, JSONException {
		return request("POST", path);
	}

	private static JSONObject request(String method, String path) throws IOException, JSONException {
		HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
		try {
			connection.setRequestMethod(method);
			// Any status but 200 fails, including other 2xx codes.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + path);
			}
			// The \A delimiter makes next() return the whole stream as one token; an empty body
			// makes it throw NoSuchElementException instead.
			return new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
		} finally {
			connection.disconnect();
		}
	}
}
