package com.evvelix.basic.editor;

import android.content.DialogInterface;

/**
 * Dialog button handler that moves on to the next error in the owning fragment.
 */
class OkDialogListener implements DialogInterface.OnClickListener {

	final SourceEditorFragment owner;

	OkDialogListener(SourceEditorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.showNextError();
	}
}
