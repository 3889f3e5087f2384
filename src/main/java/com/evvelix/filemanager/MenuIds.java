/*
 * Holds the id of the file manager's menu resource.
 */
package com.evvelix.filemanager;

import com.mobilebasic.freeversion.R;

public final class MenuIds {

	public final static int filemanager_menu = R.menu.filemanager_menu;

}
