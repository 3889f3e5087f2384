/*
 * Click listener holding the browser fragment; its handler is empty, so a click only lets the
 * dialog close.
 */
package com.evvelix.filemanager;

import android.content.DialogInterface;

class FileListPromptListener implements DialogInterface.OnClickListener {
	final FileBrowserFragment fileFragment;
	
	FileListPromptListener(FileBrowserFragment fileFragment) {
		this.fileFragment = fileFragment;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
	}
}
