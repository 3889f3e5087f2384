package com.evvelix.filemanager;

/**
 * Re-exports the generated menu resource id.
 */
public final class MenuIds {

	public final static int filemanager_menu = R.menu.filemanager_menu;

}
