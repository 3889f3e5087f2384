/*
 * Handles the OK button of the alert shown when a direct delete fails; clicking only closes the
 * dialog.
 */
package com.evvelix.filemanager;

import android.content.DialogInterface;

class DeleteFailedOkListener implements DialogInterface.OnClickListener {
	final DeleteFileListener deleteListener;
	
	DeleteFailedOkListener(DeleteFileListener deleteListener) {
		this.deleteListener = deleteListener;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
	}
}
