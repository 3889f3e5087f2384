package com.evvelix.filemanager;

import android.view.View;

import java.io.File;

/**
 * Toolbar "home" button: shows the app's own files folder.
 */
class HomeClickListener implements View.OnClickListener {
	
	/** The toolbar. */
	final ToolbarView toolbar;
	
	/**
	 * Instantiates a new home click listener.
	 *
	 * @param toolbar the toolbar
	 */
	HomeClickListener(ToolbarView toolbar) {
		this.toolbar = toolbar;
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		// Switch to the external files folder, or the internal one if there is none
		FileBrowserFragment fragment = toolbar.activity.getFileFragment();
		// Nothing happens while no browser fragment is attached.
		if( fragment != null) {
			File internalDir = toolbar.activity.getFilesDir();
			File externalDir = toolbar.activity.getExternalFilesDir(null);
			
			File rootDir = externalDir;
			// getExternalFilesDir returns null when shared storage is not available, so the
			// internal files folder is used then.
			if( rootDir == null ) rootDir = internalDir;
			
			fragment.setRootDir(rootDir);
		}
	}
	
}
