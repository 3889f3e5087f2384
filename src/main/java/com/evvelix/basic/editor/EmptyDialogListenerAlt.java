package com.evvelix.basic.editor;

import android.content.DialogInterface;

/**
 * Second no-op dialog handler; pressing the button just dismisses the dialog.
 */
class EmptyDialogListenerAlt implements DialogInterface.OnClickListener {

	final SourceEditorFragment owner;

	EmptyDialogListenerAlt(SourceEditorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
