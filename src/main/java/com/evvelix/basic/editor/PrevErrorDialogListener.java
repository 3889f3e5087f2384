package com.evvelix.basic.editor;

import android.content.DialogInterface;

/**
 * Dialog button handler that steps back to the previous error in the owning fragment.
 */
class PrevErrorDialogListener implements DialogInterface.OnClickListener {

	final SourceEditorFragment owner;

	PrevErrorDialogListener(SourceEditorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.showPrevError();
	}
}
