package com.evvelix.filemanager;

import android.content.DialogInterface;

/**
 * OK button of the "rename failed" message; it only closes the dialog.
 */
class RenameFailedListener implements DialogInterface.OnClickListener {
	
	/** The parent. */
	final RenameFolderListener parent;
	
	/**
	 * Instantiates a new rename failed listener.
	 *
	 * @param parent the parent
	 */
	RenameFailedListener(RenameFolderListener parent) {
		// The parent is kept but never read; onClick does nothing, and closing the dialog is left
		// to the platform.
		this.parent = parent;
	}
	
	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}            	
	
}
