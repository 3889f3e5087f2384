package com.evvelix.filemanager;

import android.content.DialogInterface;

/**
 * Cancel handler that does nothing.
 */
class DismissCancelListener implements DialogInterface.OnCancelListener {
	
	/** The browser. */
	final FileBrowserFragment browser;
	
	/**
	 * Instantiates a new dismiss cancel listener.
	 *
	 * @param browser the browser
	 */
	DismissCancelListener(FileBrowserFragment browser) {
		// The browser is kept but never read; cancel does nothing.
		this.browser = browser;
	}
	
	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnCancelListener#onCancel(android.content.DialogInterface)
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
	}
	
}
