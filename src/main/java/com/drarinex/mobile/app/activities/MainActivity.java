/*
 * Fetches the cover list on a background thread, then, back on the main thread, adds one image
 * page per cover to the covers container in a single transaction, or toasts load_failed if the
 * fetch failed.
 */
package com.drarinex.mobile.app.activities;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.Toast;

import com.drarinex.mobile.R;
import com.drarinex.mobile.api.ApiClient;
import com.drarinex.mobile.api.model.InformationCoverDTO;
import com.drarinex.mobile.app.activities.newsmodel.FragmentImagePage;

import org.androidannotations.api.BackgroundExecutor;
import org.json.JSONArray;

/** The first screen: a cover page per cover. */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// After a recreate, the fragment manager brings back the pages already added, so loading
		// again would stack duplicate pages.
		if (getFragmentManager().findFragmentById(R.id.covers) != null)
			return;
		BackgroundExecutor.execute(new Runnable() {

			@Override
			public void run() {
				loadCovers();
			}
		});
	}

	private void loadCovers() {
		JSONArray covers = null;
		try {
			covers = ApiClient.get("cover/list").getJSONArray("covers");
		} catch (Exception e) {
			// shown below as load_failed
		}
		// A null array is the failure signal for the main-thread step; it covers any failed
		// request and a reply without a covers array.
		final JSONArray loaded = covers;
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (loaded == null) {
					Toast.makeText(MainActivity.this, R.string.load_failed, Toast.LENGTH_SHORT).show();
					return;
				}
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				for (int i = 0; i < loaded.length(); i++) {
					InformationCoverDTO cover = new InformationCoverDTO(loaded.optJSONObject(i));
					transaction.add(R.id.covers, new FragmentImagePage(cover.getImageUrl(), cover));
				}
				// Allows state loss because the result can arrive after the activity has saved its
				// state, where a plain commit would throw.
				transaction.commitAllowingStateLoss();
			}
		});
	}
}
