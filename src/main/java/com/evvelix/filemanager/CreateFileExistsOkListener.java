/*
 * Handles the OK button of the alert CreateFileListener shows when the typed name already exists;
 * the click does nothing further.
 */
package com.evvelix.filemanager;

import android.content.DialogInterface;

class CreateFileExistsOkListener implements DialogInterface.OnClickListener {
	final CreateFileListener owner;

	CreateFileExistsOkListener(CreateFileListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing to do here
	}
}
