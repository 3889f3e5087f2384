/*
 * Fixed layout resource id for the help viewer activity's content view.
 */
package com.evvelix.helpviewer;

public final class LayoutIds {
	public static final int helpviewer_activity = 0x7f040005;
}
