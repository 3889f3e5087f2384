package com.evvelix.filemanager;

import android.content.DialogInterface;

/**
 * OK button of the "name already exists" message; it only closes the dialog.
 */
class RenameExistsListener implements DialogInterface.OnClickListener {
	
	/** The parent. */
	final RenameFolderListener parent;
	
	/**
	 * Instantiates a new rename exists listener.
	 *
	 * @param parent the parent
	 */
	RenameExistsListener(RenameFolderListener parent) {
		// The parent is kept but never read; onClick does nothing, so the user must reopen rename
		// to try another name.
		this.parent = parent;
	}
	
	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}            	
	
}
