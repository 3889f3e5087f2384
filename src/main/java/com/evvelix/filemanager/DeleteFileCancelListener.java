/*
 * Cancel-button listener for a delete confirmation; clicking it deletes nothing and only lets the
 * dialog close.
 */
package com.evvelix.filemanager;

import android.content.DialogInterface;

class DeleteFileCancelListener implements DialogInterface.OnClickListener {
	final FileBrowserFragment fileFragment;
	
	DeleteFileCancelListener(FileBrowserFragment fileFragment) {
		this.fileFragment = fileFragment;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int id) {
	}
}
