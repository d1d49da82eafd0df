/* Stand-in for the Umeng analytics service, which is not served here: it only logs the page names. */
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {

	public static void onPageStart(String page) {
		Log.d("MobclickAgent", "start " + page);
	}

	public static void onPageEnd(String page) {
		Log.d("MobclickAgent", "end " + page);
	}
}
