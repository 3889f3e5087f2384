package com.evvelix.basic.editor;

import android.content.DialogInterface;

/**
 * Next-error button of the dialog that showPrevError opens; advances to the next error.
 */
class PrevErrorNextListener implements DialogInterface.OnClickListener {

	final SourceEditorFragment owner;

	PrevErrorNextListener(SourceEditorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// This is the same forward step as the next-error dialog's button, so both routes behave
		// alike.
		owner.showNextError();
	}
}
