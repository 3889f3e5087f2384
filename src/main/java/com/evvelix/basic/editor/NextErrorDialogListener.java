package com.evvelix.basic.editor;

import android.content.DialogInterface;

/**
 * Dialog button handler that advances to the next error in the owning fragment.
 */
class NextErrorDialogListener implements DialogInterface.OnClickListener {

	final SourceEditorFragment owner;

	NextErrorDialogListener(SourceEditorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.showNextError();
	}
}
