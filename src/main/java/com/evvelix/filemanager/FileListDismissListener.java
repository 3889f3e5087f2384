/*
 * Click listener holding the browser fragment; its click does nothing, and the dialog just closes
 * on its own.
 */
package com.evvelix.filemanager;

import android.content.DialogInterface;

class FileListDismissListener implements DialogInterface.OnClickListener {
	final FileBrowserFragment fileFragment;
	
	FileListDismissListener(FileBrowserFragment fileFragment) {
		this.fileFragment = fileFragment;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
	}
}
