package com.evvelix.filemanager;

import android.content.DialogInterface;

/**
 * Dialog button that only closes the dialog.
 */
class CloseClickListener implements DialogInterface.OnClickListener {
	
	/** The browser. */
	final FileBrowserFragment browser;
	
	/**
	 * Instantiates a new close click listener.
	 *
	 * @param browser the browser
	 */
	CloseClickListener(FileBrowserFragment browser) {
		// The browser is kept but never read; the button leaves closing to the dialog itself.
		this.browser = browser;
	}
	
	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int button) {
	}            	
	
}
