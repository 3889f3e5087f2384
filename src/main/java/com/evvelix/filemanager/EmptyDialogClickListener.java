/*
 * Dialog button listener that does nothing when clicked, so pressing the button only closes the
 * dialog.
 */
package com.evvelix.filemanager;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {

	final FileManagerActivity activity;

	EmptyDialogClickListener(final FileManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// nop
	}

}
