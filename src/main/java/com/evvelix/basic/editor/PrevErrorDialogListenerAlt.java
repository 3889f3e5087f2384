package com.evvelix.basic.editor;

import android.content.DialogInterface;

/**
 * Second handler with the same behaviour, stepping back to the previous error.
 */
class PrevErrorDialogListenerAlt implements DialogInterface.OnClickListener {

	final SourceEditorFragment owner;

	PrevErrorDialogListenerAlt(SourceEditorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.showPrevError();
	}
}
