/*
 * Handles the OK button of the alert shown when moving to trash fails; clicking only closes the
 * dialog.
 */
package com.evvelix.filemanager;

import android.content.DialogInterface;

class DeleteErrorOkListener implements DialogInterface.OnClickListener {
	final DeleteFileListener deleteListener;
	
	DeleteErrorOkListener(DeleteFileListener deleteListener) {
		this.deleteListener = deleteListener;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
	}
}
