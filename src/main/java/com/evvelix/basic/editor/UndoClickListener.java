/*
 * Forwards each click on its view to the editor fragment's undo method.
 */
package com.evvelix.basic.editor;

import android.view.View;

class UndoClickListener implements View.OnClickListener {

	final SourceEditorFragment owner;

	UndoClickListener(SourceEditorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.undo();
	}
}
