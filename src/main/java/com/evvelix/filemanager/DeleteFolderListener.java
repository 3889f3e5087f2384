package com.evvelix.filemanager;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.File;

/**
 * Deletes a file or folder when the dialog is confirmed.
 */
class DeleteFolderListener implements DialogInterface.OnClickListener {
	
	/** The browser. */
	final FileBrowserFragment browser;
	
	/** The file. */
	final File file;
	
	/**
	 * Instantiates a new delete folder listener.
	 *
	 * @param browser the browser
	 * @param file the file
	 */
	DeleteFolderListener(FileBrowserFragment browser, File file) {
    	// The file is fixed when the dialog is built, so confirming deletes that path even if the
    	// browser has moved to another folder since.
    	this.browser = browser;
    	this.file = file;
    }
	
	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// The file or folder and everything under it is removed in one call; a single false result
		// shows one error for the whole tree.
		if( FileUtils.deleteRecursively(file)) {
			// The list is reloaded only on full success, so after a failure it may still show
			// entries that were in fact removed.
			browser.refreshList();
		} else {
			// Display Error message
			AlertDialog.Builder builder = new AlertDialog.Builder(browser.activity);
			// Title and message use the same string, and the browser's activity serves as the
			// dialog context.
			builder.setTitle(ResourceIds.unable_to_delete_folder);
			builder.setMessage(ResourceIds.unable_to_delete_folder);
			// OK only closes the message; nothing is retried.
			builder.setPositiveButton(android.R.string.ok, new DeleteFailedListener(this));            
			builder.show();               										
		}						
	}
    
}
