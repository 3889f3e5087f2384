package com.evvelix.filemanager;

import android.content.DialogInterface;

/**
 * Dialog button that only dismisses the dialog.
 */
class DismissClickListener implements DialogInterface.OnClickListener {
	
	/** The browser. */
	final FileBrowserFragment browser;
	
	/**
	 * Instantiates a new dismiss click listener.
	 *
	 * @param browser the browser
	 */
	DismissClickListener(FileBrowserFragment browser) {
		// The browser is kept but never read; the click does nothing beyond the dialog's own
		// closing.
		this.browser = browser;
	}
	
	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
	}
	
}
