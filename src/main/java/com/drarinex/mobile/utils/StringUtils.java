package com.drarinex.mobile.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class StringUtils {

	/** "a=1&b=2" as an ordered map; null or empty gives an empty one. */
	public static Map<String, String> getParams(String query) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				params.put(pair.substring(0, equals), pair.substring(equals + 1));
			}
		}
		return params;
	}
}
