package com.evvelix.basic.editor;

import android.content.DialogInterface;

/**
 * Next-error button of the dialog that showFirstError opens; moves on to the next error.
 */
class FirstErrorNextListener implements DialogInterface.OnClickListener {

	final SourceEditorFragment owner;

	FirstErrorNextListener(SourceEditorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Each click moves forward from the current error; the platform closes the dialog after
		// the press.
		owner.showNextError();
	}
}
