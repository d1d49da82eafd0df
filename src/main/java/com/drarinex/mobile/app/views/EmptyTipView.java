package com.drarinex.mobile.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Stands in for content that is loading or failed to load. */
public class EmptyTipView extends TextView {

	public EmptyTipView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
