/*
 * Toolbar click handler that asks the owning activity for its file browser fragment and, if one
 * exists, opens its create-folder dialog.
 */
package com.evvelix.filemanager;

import android.view.View;

class CreateFolderClickListener implements View.OnClickListener {

	final ToolbarView owner;

	CreateFolderClickListener(final ToolbarView toolbarView) {
		this.owner = toolbarView;
	}

	@Override
	public void onClick(View view) {
		FileBrowserFragment browser = this.owner.activity.getFileFragment();
		if (browser != null) {
			browser.showCreateFolderDialog();
		}
	}

}
