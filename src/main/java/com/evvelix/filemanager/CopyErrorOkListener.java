/*
 * Handles the OK button of the copy-failure alert; clicking it does nothing beyond the dialog
 * closing itself.
 */
package com.evvelix.filemanager;

import android.content.DialogInterface;

class CopyErrorOkListener implements DialogInterface.OnClickListener {
	final CopyFileListener copyListener;
	
	CopyErrorOkListener(CopyFileListener copyListener) {
		this.copyListener = copyListener;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
	}
}
