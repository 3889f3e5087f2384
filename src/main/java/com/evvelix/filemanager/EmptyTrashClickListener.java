package com.evvelix.filemanager;

import android.view.View;

/**
 * Toolbar "empty trash" button.
 */
class EmptyTrashClickListener implements View.OnClickListener {
	
	/** The toolbar. */
	final ToolbarView toolbar;
	
	/**
	 * Instantiates a new empty trash click listener.
	 *
	 * @param toolbar the toolbar
	 */
	EmptyTrashClickListener(ToolbarView toolbar) {
		this.toolbar = toolbar;
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View arg0) {
		FileBrowserFragment browser = toolbar.activity.getFileFragment();
		if( browser != null) {
			// Only shows the dialog; emptying waits for its confirmation.
			browser.showEmptyTrashDialog();
		}										
	}
	
}
