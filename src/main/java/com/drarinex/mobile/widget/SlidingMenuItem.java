/*
 * Mutable holder for one sliding-menu entry: an id, any body object, and a group number.
 */
package com.drarinex.mobile.widget;

public final class SlidingMenuItem {
	public int id;
	public Object body;
	public int group;
}
