/*
 * Handles a toolbar tap by pointing the file browser at the app's own storage, preferring the
 * external app-specific files folder over internal storage.
 */
package com.evvelix.filemanager;

import android.view.View;

import java.io.File;

class AppStorageClickListener implements View.OnClickListener {

	final ToolbarView owner;

	AppStorageClickListener(final ToolbarView toolbarView) {
		this.owner = toolbarView;
	}

	@Override
	public void onClick(View view) {
		FileBrowserFragment browser = this.owner.activity.getFileFragment();
		if (browser != null) {
			File rootDir = this.owner.activity.getFilesDir();
			// Android returns null here when shared storage is unavailable, so the internal files
			// folder is kept as the fallback.
			File extDir = this.owner.activity.getExternalFilesDir(null);
			if (extDir != null) {
				rootDir = extDir;
			}
			browser.setRootDir(rootDir);
		}
	}

}
