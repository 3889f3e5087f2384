/*
 * Fixed view and menu item ids the help viewer activity looks up and matches in its menu handlers.
 */
package com.evvelix.helpviewer;

public final class ViewIds {
	public static final int container = 0x7f0a0001;
	public static final int goBack = 0x7f0a0029;
	public static final int goForward = 0x7f0a002a;
	public static final int linearLayout = 0x7f0a0000;
	public static final int zoomIn = 0x7f0a0014;
	public static final int zoomOut = 0x7f0a0015;
}
