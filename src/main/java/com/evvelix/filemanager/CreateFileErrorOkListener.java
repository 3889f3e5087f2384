/*
 * Handles the OK button of the alert CreateFileListener shows when creating a file fails; the
 * click does nothing further.
 */
package com.evvelix.filemanager;

import android.content.DialogInterface;

class CreateFileErrorOkListener implements DialogInterface.OnClickListener {
	final CreateFileListener owner;

	CreateFileErrorOkListener(CreateFileListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing to do here
	}
}
