/*
 * Toolbar click listener that moves the file browser one folder up; the click is ignored when no
 * browser fragment is returned.
 */
package com.evvelix.filemanager;

import android.view.View;

class ParentFolderClickListener implements View.OnClickListener {

	final ToolbarView owner;

	ParentFolderClickListener(final ToolbarView toolbarView) {
		this.owner = toolbarView;
	}

	@Override
	public void onClick(View view) {
		FileBrowserFragment browser = this.owner.activity.getFileFragment();
		if (browser != null) {
			browser.navigateUp();
		}
	}

}
