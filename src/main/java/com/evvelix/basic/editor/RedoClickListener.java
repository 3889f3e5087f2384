/*
 * Forwards each click on its view to the editor fragment's redo method.
 */
package com.evvelix.basic.editor;

import android.view.View;

class RedoClickListener implements View.OnClickListener {

	final SourceEditorFragment owner;

	RedoClickListener(SourceEditorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.redo();
	}
}
