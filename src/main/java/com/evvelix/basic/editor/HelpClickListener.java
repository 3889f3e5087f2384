/*
 * Forwards each click on the view it is attached to to the editor fragment's openHelp method.
 */
package com.evvelix.basic.editor;

import android.view.View;

class HelpClickListener implements View.OnClickListener {

	final SourceEditorFragment owner;

	HelpClickListener(SourceEditorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.openHelp();
	}
}
