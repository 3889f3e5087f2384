package com.evvelix.filemanager;

import android.view.View;

/**
 * Toolbar "cut" button.
 */
class CutClickListener implements View.OnClickListener {
	
	/** The toolbar. */
	final ToolbarView toolbar;
	
	/**
	 * Instantiates a new cut click listener.
	 *
	 * @param toolbar the toolbar
	 */
	CutClickListener(ToolbarView toolbar) {
		this.toolbar = toolbar;
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View arg0) {
		FileBrowserFragment browser = toolbar.activity.getFileFragment();
		if( browser != null) {
			// Does nothing when no browser fragment exists.
			browser.cutSelected();
		}			
	}
	
}
