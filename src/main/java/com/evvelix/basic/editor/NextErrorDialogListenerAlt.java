package com.evvelix.basic.editor;

import android.content.DialogInterface;

/**
 * Second handler with the same behaviour, advancing to the next error.
 */
class NextErrorDialogListenerAlt implements DialogInterface.OnClickListener {

	final SourceEditorFragment owner;

	NextErrorDialogListenerAlt(SourceEditorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.showNextError();
	}
}
