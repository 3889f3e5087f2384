package com.evvelix.basic.editor;

import android.content.DialogInterface;

/**
 * OK button of the recursive-include alert; pressing the button just dismisses the dialog.
 */
class RecursiveIncludeOkListener implements DialogInterface.OnClickListener {

	final SourceEditorFragment owner;

	RecursiveIncludeOkListener(SourceEditorFragment owner) {
		this.owner = owner;
	}

	/**
	 * No action is needed; the platform closes the alert once the button is pressed.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
