/*
 * Builds a MessageItem_ through each of its two factory methods, calls onFinishInflate by hand,
 * and checks that the item ends up with exactly five children, each the same object as the
 * matching field, in field order.
 */
package com.drarinex.mobile.app.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageItemTest {

	@Test
	public void buildBindsItsOwnViewsOnce() {
		Context context = RuntimeEnvironment.getApplication();
		for (MessageItem item : new MessageItem[] {MessageItem_.build(context), MessageItem_.build(context, Robolectric.buildAttributeSet().build())}) {
			((MessageItem_) item).onFinishInflate();
			View[] fields = {item.msg_icon, item.redPointImg, item.tv_title, item.tv_publish_time, item.tv_description};
			// Equal counts rule out views added twice by the binding.
			assertEquals(fields.length, item.getChildCount());
			for (int i = 0; i < fields.length; i++) {
				assertSame(item.getChildAt(i), fields[i]);
			}
		}
	}
}
