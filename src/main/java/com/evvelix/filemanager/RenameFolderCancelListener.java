package com.evvelix.filemanager;

import android.content.DialogInterface;

/**
 * Dialog button that only closes the dialog.
 */
class RenameFolderCancelListener implements DialogInterface.OnClickListener {
	
	/** The browser. */
	final FileBrowserFragment browser;
	
	/**
	 * Instantiates a new rename folder cancel listener.
	 *
	 * @param browser the browser
	 */
	RenameFolderCancelListener(FileBrowserFragment browser) {
		// The browser is kept but never read; the button only closes the dialog through the
		// platform's default.
		this.browser = browser;
	}
	
	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}            	
	
}
