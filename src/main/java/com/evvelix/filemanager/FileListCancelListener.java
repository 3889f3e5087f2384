package com.evvelix.filemanager;

import android.content.DialogInterface;

/**
 * Dialog button handler that does nothing; clicking just closes the dialog.
 */
class FileListCancelListener implements DialogInterface.OnClickListener {
	final FileBrowserFragment fileFragment;
	
	FileListCancelListener(FileBrowserFragment fileFragment) {
		this.fileFragment = fileFragment;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
	}
}
