package com.drarinex.mobile.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The action bar at the foot of a post. */
public class PostSwitcherView extends LinearLayout {

	public PostSwitcherView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
