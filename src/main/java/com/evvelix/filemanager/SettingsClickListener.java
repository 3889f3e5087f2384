/*
 * Toolbar click listener that opens the settings screen through the owning toolbar's activity.
 */
package com.evvelix.filemanager;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {

	final ToolbarView owner;

	SettingsClickListener(final ToolbarView toolbarView) {
		this.owner = toolbarView;
	}

	@Override
	public void onClick(View view) {
		this.owner.activity.openSettings();
	}

}
