/*
 * Shows a JSON array as a vertical stack of text views, one per element.
 */
package com.drarinex.mobile.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;

public class TagsContainer extends LinearLayout {

	public TagsContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setTags(JSONArray tags) {
		// Each call replaces the whole list; a null array leaves it empty, and a non-string
		// element shows as its string form.
		removeAllViews();
		for (int i = 0; tags != null && i < tags.length(); i++) {
			TextView tag = new TextView(getContext());
			tag.setText(tags.optString(i));
			addView(tag);
		}
	}
}
