/*
 * Handles the OK button of a paste-failure alert; its click does nothing beyond the dialog
 * closing.
 */
package com.evvelix.filemanager;

import android.content.DialogInterface;

class PasteErrorOkListener implements DialogInterface.OnClickListener {
	final FileBrowserFragment fileFragment;
	
	PasteErrorOkListener(FileBrowserFragment fileFragment) {
		this.fileFragment = fileFragment;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
	}
}
