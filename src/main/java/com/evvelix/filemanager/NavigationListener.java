/*
 * Maps a choice in the action bar's drop-down to its FileChoice and makes that file the fragment's
 * root directory.
 */
package com.evvelix.filemanager;

import android.app.ActionBar;

import java.io.File;

class NavigationListener implements ActionBar.OnNavigationListener {
	final FileManagerActivity activity;
	final FileChoice[] items;
	
	NavigationListener(FileManagerActivity activity, FileChoice[] items) {
		this.activity = activity;
		this.items = items;
	}
	
	@Override
	public boolean onNavigationItemSelected(int i, long l) {
		// Out-of-range indexes and choices without a file are ignored; false is always returned.
		if (i >= 0 && i < items.length) {
			File itemPath = items[i].getFile();
			if (itemPath != null) {
				activity.fileFragment.setRootDir(itemPath);
			}
		}
		return false;
	}
}
