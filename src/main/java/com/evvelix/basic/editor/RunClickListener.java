/*
 * Passes each click on its view to the editor fragment's runProgram method, with no checks of its
 * own.
 */
package com.evvelix.basic.editor;

import android.view.View;

class RunClickListener implements View.OnClickListener {

	final SourceEditorFragment owner;

	RunClickListener(SourceEditorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.runProgram();
	}
}
