package com.evvelix.basic.editor;

import android.content.DialogInterface;

/**
 * Next-error button of the dialog that showNextError opens; advances to the next error.
 */
class NextErrorNextListener implements DialogInterface.OnClickListener {

	final SourceEditorFragment owner;

	NextErrorNextListener(SourceEditorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Moving forward uses the same showNextError call as the next buttons of the other error
		// dialogs.
		owner.showNextError();
	}
}
