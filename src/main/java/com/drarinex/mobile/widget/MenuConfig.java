/*
 * Holds sliding-menu appearance settings as package-private ints, with menuWeight set to 0.8 by
 * default.
 */
package com.drarinex.mobile.widget;

public class MenuConfig {
	int menuBackground;
	int bodyBackground;
	int menuSep;
	int paddingLeft;
	int paddingRight;
	int paddingTop;
	int paddingBottom;
	int titleHeight;
	int itemDownRelease;
	int itemDownBack;
	int rightShadow;
	float menuWeight = 0.8f;
}
