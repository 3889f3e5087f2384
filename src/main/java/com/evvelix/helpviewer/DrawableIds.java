/*
 * Fixed drawable resource ids for the help toolbar's zoom and navigation buttons.
 */
package com.evvelix.helpviewer;

public final class DrawableIds {
	public static final int back = 0x7f020000;
	public static final int forward = 0x7f02000f;
	public static final int zoom_in = 0x7f020034;
	public static final int zoom_out = 0x7f020035;
}
