/*
 * A RelativeLayout whose five child views are held in package-private fields; nothing here assigns
 * them, and MessageItemTest checks that MessageItem_ fills them with its children in order.
 */
package com.drarinex.mobile.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MessageItem extends RelativeLayout {

	TextView tv_title;
	TextView tv_publish_time;
	TextView tv_description;
	ImageView msg_icon;
	ImageView redPointImg;

	public MessageItem(Context context) {
		super(context);
	}

	public MessageItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
