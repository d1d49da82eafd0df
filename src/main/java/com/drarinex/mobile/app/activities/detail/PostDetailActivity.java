package com.drarinex.mobile.app.activities.detail;

import android.app.Activity;
import android.os.Bundle;

/** Shows the post whose id is the String extra "postId". */
public class PostDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(android.R.id.content, FragmentPostDetails_.builder().build()).commit();
		}
	}
}
