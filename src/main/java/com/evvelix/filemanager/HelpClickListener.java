/*
 * Toolbar click listener that opens help through the owning toolbar's activity.
 */
package com.evvelix.filemanager;

import android.view.View;

class HelpClickListener implements View.OnClickListener {

	final ToolbarView owner;

	HelpClickListener(final ToolbarView toolbarView) {
		this.owner = toolbarView;
	}

	@Override
	public void onClick(View view) {
		this.owner.activity.openHelp();
	}

}
