/*
 * Passes each click on its view to the editor fragment's openSettings method, with no checks of
 * its own.
 */
package com.evvelix.basic.editor;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {

	final SourceEditorFragment owner;

	SettingsClickListener(SourceEditorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.openSettings();
	}
}
