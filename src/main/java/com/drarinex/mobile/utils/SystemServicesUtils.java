package com.drarinex.mobile.utils;

public class SystemServicesUtils {

	/** The class of that name, or null when there is none. */
	public static Class<?> getClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
}
