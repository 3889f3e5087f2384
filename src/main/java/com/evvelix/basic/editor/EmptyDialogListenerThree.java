/*
 * Dialog click listener that holds its editor fragment, but whose onClick body runs no code at
 * all.
 */
package com.evvelix.basic.editor;

import android.content.DialogInterface;

class EmptyDialogListenerThree implements DialogInterface.OnClickListener {

	final SourceEditorFragment owner;

	EmptyDialogListenerThree(SourceEditorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
