package com.evvelix.filemanager;

import android.view.View;

/**
 * Toolbar "rate app" button.
 */
class RateAppClickListener implements View.OnClickListener {
	
	/** The toolbar. */
	final ToolbarView toolbar;
	
	/**
	 * Instantiates a new rate app click listener.
	 *
	 * @param toolbar the toolbar
	 */
	RateAppClickListener(ToolbarView toolbar) {
		this.toolbar = toolbar;
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View arg0) {
		// Unlike the other buttons, this needs no browser fragment.
		toolbar.activity.showRateApp();
	}
	
}
