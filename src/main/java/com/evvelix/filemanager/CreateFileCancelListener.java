/*
 * Click handler for the cancel button of the create-file prompt; the click does no work of its
 * own.
 */
package com.evvelix.filemanager;

import android.content.DialogInterface;

class CreateFileCancelListener implements DialogInterface.OnClickListener {
	final FileBrowserFragment owner;

	CreateFileCancelListener(FileBrowserFragment browser) {
		this.owner = browser;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing to do here
	}
}
