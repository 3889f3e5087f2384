/*
 * Handles the OK button of the alert shown when a rename target exists; clicking only closes the
 * dialog.
 */
package com.evvelix.filemanager;

import android.content.DialogInterface;

class RenameExistsOkListener implements DialogInterface.OnClickListener {
	final RenameFileListener renameListener;
	
	RenameExistsOkListener(RenameFileListener renameListener) {
		this.renameListener = renameListener;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
	}
}
