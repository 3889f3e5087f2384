package com.evvelix.basic.editor;

import android.content.DialogInterface;

/**
 * OK button of the include-file-not-found alert; pressing the button just dismisses the dialog.
 */
class IncludeNotFoundOkListener implements DialogInterface.OnClickListener {

	final SourceEditorFragment owner;

	IncludeNotFoundOkListener(SourceEditorFragment owner) {
		this.owner = owner;
	}

	/**
	 * The empty body suffices, since the platform dismisses the alert after any button press.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
