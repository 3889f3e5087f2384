package com.evvelix.filemanager;

import android.content.DialogInterface;

/**
 * Cancel handler that does nothing.
 */
class CancelListener implements DialogInterface.OnCancelListener {
	
	/** The browser. */
	final FileBrowserFragment browser;
	
	/**
	 * Instantiates a new cancel listener.
	 *
	 * @param browser the browser
	 */
	CancelListener(FileBrowserFragment browser) {
		// The browser is kept but never read; cancelling changes nothing.
		this.browser = browser;
	}
	
	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnCancelListener#onCancel(android.content.DialogInterface)
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
	}
	
}
