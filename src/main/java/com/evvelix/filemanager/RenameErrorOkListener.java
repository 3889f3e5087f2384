/*
 * Handles the OK button of the rename-failure alert; clicking only lets the dialog close.
 */
package com.evvelix.filemanager;

import android.content.DialogInterface;

class RenameErrorOkListener implements DialogInterface.OnClickListener {
	final RenameFileListener renameListener;
	
	RenameErrorOkListener(RenameFileListener renameListener) {
		this.renameListener = renameListener;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
	}
}
