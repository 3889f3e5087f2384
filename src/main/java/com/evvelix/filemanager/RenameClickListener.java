package com.evvelix.filemanager;

import android.view.View;

/**
 * Toolbar "rename" button.
 */
class RenameClickListener implements View.OnClickListener {
	
	/** The toolbar. */
	final ToolbarView toolbar;
	
	/**
	 * Instantiates a new rename click listener.
	 *
	 * @param toolbar the toolbar
	 */
	RenameClickListener(ToolbarView toolbar) {
		this.toolbar = toolbar;
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View arg0) {
		FileBrowserFragment browser = toolbar.activity.getFileFragment();
		if( browser != null) {
			// Nothing happens without a browser fragment.
			browser.renameSelected();
		}				
	}
	
}
