/*
 * Toolbar click listener that sets the browser's root to the filesystem root; on Android
 * `File.separator` is "/".
 */
package com.evvelix.filemanager;

import android.view.View;

import java.io.File;

class RootFolderClickListener implements View.OnClickListener {

	final ToolbarView owner;

	RootFolderClickListener(final ToolbarView toolbarView) {
		this.owner = toolbarView;
	}

	@Override
	public void onClick(View view) {
		FileBrowserFragment browser = this.owner.activity.getFileFragment();
		if (browser != null) {
			browser.setRootDir(new File(File.separator));
		}
	}

}
