/*
 * Runs once per process before any activity starts: it points ApiClient at the server URL from
 * resources and sets up the shared image loader with default settings.
 */
package com.drarinex.mobile.app;

import android.app.Application;

import com.drarinex.mobile.R;
import com.drarinex.mobile.api.ApiClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MainApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ApiClient.baseUrl = getString(R.string.api_base_url);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
