package com.evvelix.basic.editor;

import android.content.DialogInterface;

/**
 * Cancel button of the go-to-line dialog; the button press only closes the dialog.
 */
class GotoLineCancelListener implements DialogInterface.OnClickListener {

	final SourceEditorFragment owner;

	GotoLineCancelListener(SourceEditorFragment owner) {
		this.owner = owner;
	}

	/**
	 * The empty body is enough because the dialog closes itself when a button is pressed.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Do nothing
	}
}
