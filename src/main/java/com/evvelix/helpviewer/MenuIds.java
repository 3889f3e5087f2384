/*
 * Fixed menu resource id inflated for the help viewer's options menu.
 */
package com.evvelix.helpviewer;

public final class MenuIds {
	public static final int helpviewer_menu = 0x7f090002;
}
