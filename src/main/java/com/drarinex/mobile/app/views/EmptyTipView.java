/*
 * A TextView that adds only the two-argument constructor that layout inflation uses.
 */
package com.drarinex.mobile.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmptyTipView extends TextView {

	public EmptyTipView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
