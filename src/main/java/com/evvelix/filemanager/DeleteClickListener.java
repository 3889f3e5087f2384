package com.evvelix.filemanager;

import android.view.View;

/**
 * Toolbar "delete" button.
 */
class DeleteClickListener implements View.OnClickListener {
	
	/** The toolbar. */
	final ToolbarView toolbar;
	
	/**
	 * Instantiates a new delete click listener.
	 *
	 * @param toolbar the toolbar
	 */
	DeleteClickListener(ToolbarView toolbar) {
		this.toolbar = toolbar;
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View arg0) {
		FileBrowserFragment browser = toolbar.activity.getFileFragment();
		if( browser != null) {
			// This asks for confirmation first; nothing is deleted here.
			browser.confirmDeleteSelected();
		}							
	}
	
}
