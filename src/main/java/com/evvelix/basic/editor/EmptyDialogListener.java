/*
 * Dialog click listener whose onClick body is empty, so a click triggers no editor action.
 */
package com.evvelix.basic.editor;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {

	final SourceEditorFragment owner;

	EmptyDialogListener(SourceEditorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
