package com.evvelix.basic.editor;

import android.content.DialogInterface;

/**
 * Previous-error button of the dialog that showNextError opens; steps back to the previous error.
 */
class NextErrorPrevListener implements DialogInterface.OnClickListener {

	final SourceEditorFragment owner;

	NextErrorPrevListener(SourceEditorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Moving back uses the same showPrevError call as the previous-error dialog's own back
		// button.
		owner.showPrevError();
	}
}
