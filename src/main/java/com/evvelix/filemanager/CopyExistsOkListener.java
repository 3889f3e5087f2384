/*
 * Handles the OK button of the alert shown when a copy target already exists; clicking only closes
 * the dialog.
 */
package com.evvelix.filemanager;

import android.content.DialogInterface;

class CopyExistsOkListener implements DialogInterface.OnClickListener {
	final CopyFileListener copyListener;
	
	CopyExistsOkListener(CopyFileListener copyListener) {
		this.copyListener = copyListener;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
	}
}
