package com.drarinex.mobile.app.activities.newsmodel;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** Shows the "url" extra in a WebView under the "title" extra. */
public class NewsBrowserActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		setTitle(getIntent().getStringExtra("title"));
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
