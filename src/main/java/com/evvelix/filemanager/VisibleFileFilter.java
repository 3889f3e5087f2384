package com.evvelix.filemanager;

import java.io.File;
import java.io.FilenameFilter;

/**
 * The Class VisibleFileFilter.
 */
class VisibleFileFilter implements FilenameFilter {
	
	/** The browser. */
	final FileBrowserFragment browser;
	
	/**
	 * Instantiates a new visible file filter.
	 *
	 * @param browser the browser
	 */
	VisibleFileFilter(FileBrowserFragment browser) {
		// The browser is kept so the hidden check can see which folder is currently shown.
		this.browser = browser;
	}
	
	/* (non-Javadoc)
	 * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
	 */
	@Override
	public boolean accept(File dir, String filename) {
		boolean result = true;
		
		// With hidden files shown, every name is accepted without touching the disk.
		if( !FileManagerSettings.getShowHiddenFiles()) {
			// The path is built from the browser's current folder, not from dir, so this filter is
			// only correct when listing that folder.
			String filePath = browser.currentDir.getAbsolutePath() + File.separatorChar + filename;
			File file = new File(filePath);
			result = !file.isHidden();						
		}
		
		return result;
	}
	
}
