package com.evvelix.filemanager;

import android.content.DialogInterface;

/**
 * OK button of the "delete failed" message; it only closes the dialog.
 */
class DeleteFailedListener implements DialogInterface.OnClickListener {
	
	/** The parent. */
	final DeleteFolderListener parent;
	
	/**
	 * Instantiates a new delete failed listener.
	 *
	 * @param parent the parent
	 */
	DeleteFailedListener(DeleteFolderListener parent) {
		// The parent is kept but never read; onClick is empty and the dialog closes by the
		// platform's default.
		this.parent = parent;
	}
	
	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}            	
	
}
