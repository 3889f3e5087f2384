package com.evvelix.filemanager;

import android.view.View;

/**
 * Toolbar "create file" button.
 */
class CreateFileClickListener implements View.OnClickListener {
	
	/** The toolbar. */
	final ToolbarView toolbar;
	
	/**
	 * Instantiates a new creates the file click listener.
	 *
	 * @param toolbar the toolbar
	 */
	CreateFileClickListener(ToolbarView toolbar) {
		this.toolbar = toolbar;
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View arg0) {
		FileBrowserFragment browser = toolbar.activity.getFileFragment();
		if( browser != null) {
			// Ignored when no browser fragment is shown.
			browser.showCreateFileDialog();
		}				
	}
	
}
