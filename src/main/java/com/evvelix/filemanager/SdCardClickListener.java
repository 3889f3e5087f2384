/*
 * Toolbar click listener that sets the browser's root to the primary shared storage folder given
 * by `Environment.getExternalStorageDirectory`, when a browser fragment exists.
 */
package com.evvelix.filemanager;

import android.os.Environment;
import android.view.View;

class SdCardClickListener implements View.OnClickListener {

	final ToolbarView owner;

	SdCardClickListener(final ToolbarView toolbarView) {
		this.owner = toolbarView;
	}

	@Override
	public void onClick(View view) {
		FileBrowserFragment browser = this.owner.activity.getFileFragment();
		if (browser != null) {
			browser.setRootDir(Environment.getExternalStorageDirectory());
		}
	}

}
