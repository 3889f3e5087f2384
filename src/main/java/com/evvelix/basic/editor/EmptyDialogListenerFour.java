package com.evvelix.basic.editor;

import android.content.DialogInterface;

/**
 * No-op dialog handler; the button press only closes the dialog.
 */
class EmptyDialogListenerFour implements DialogInterface.OnClickListener {

	final SourceEditorFragment owner;

	EmptyDialogListenerFour(SourceEditorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Do nothing
	}
}
