package com.evvelix.filemanager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import java.io.File;

/**
 * Renames an entry of the browser's current folder to the name typed in the dialog.
 */
class RenameFolderListener implements DialogInterface.OnClickListener {
	
	/** The browser. */
	final FileBrowserFragment browser;
	
	/** The name field. */
	final EditText nameField;
	
	/** The old name. */
	final String oldName;
	
	/**
	 * Instantiates a new rename folder listener.
	 *
	 * @param browser the browser
	 * @param nameField the name field
	 * @param oldName the old name
	 */
	RenameFolderListener(FileBrowserFragment browser, EditText nameField, String oldName) {
		this.browser = browser;
		this.nameField = nameField;
		this.oldName = oldName;
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// Surrounding blanks are dropped, so a name of only spaces counts as empty and the click
		// does nothing at all, with no rename and no message.
		String newName = nameField.getText().toString().trim();
		if( newName.length() > 0) {
			// Both paths are built from the browser's current folder, so oldName must be a bare
			// entry name of that folder, not a path.
			String oldPath = browser.currentDir.getAbsolutePath() + File.separatorChar + oldName;
			// newName is used as typed, so a separator in it moves the entry into a subfolder of
			// the current folder.
			String newPath = browser.currentDir.getAbsolutePath() + File.separatorChar + newName;
			
			// A new name equal to the old one finds the entry itself existing, so it gets the
			// already-exists alert.
			File oldFile = new File(oldPath);
			File newFile = new File(newPath);
			
			// A name already taken is refused before renameTo is tried, so an existing entry is
			// never replaced by the rename.
			if( newFile.exists() == false) {
				// renameTo reports failure by returning false, which leads to the error alert
				// below.
				if( oldFile.renameTo(newFile)) {
					// The list is reloaded only after a rename that succeeded; on failure it keeps
					// showing the old name.
					browser.refreshList();
				} else {
					// Display Error message
					AlertDialog.Builder builder = new AlertDialog.Builder(browser.activity);
					// Title and message use the same string here, unlike the "already exists"
					// branch below.
					builder.setTitle(ResourceIds.unable_to_rename_folder);
					builder.setMessage(ResourceIds.unable_to_rename_folder);
					// The OK handler only closes the message; the rename dialog is not shown
					// again.
					builder.setPositiveButton(android.R.string.ok, new RenameFailedListener(this));            
					builder.show();               										
				}
			} else {
				// Display Error message
				AlertDialog.Builder builder = new AlertDialog.Builder(browser.activity);
				// This branch names the cause by using the already-exists message under the rename
				// title.
				builder.setTitle(ResourceIds.unable_to_rename_folder);
				builder.setMessage(ResourceIds.file_or_directory_already_exists);
				builder.setPositiveButton(android.R.string.ok, new RenameExistsListener(this));            
				builder.show();               													
			}
		}
	}
	
}
