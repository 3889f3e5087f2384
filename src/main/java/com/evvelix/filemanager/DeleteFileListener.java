/*
 * Deletes one file after the user confirms in a dialog. A setting chooses between moving the file
 * to trash and removing it outright. Success on either path refreshes the fragment's listing, and
 * failure on either path shows an alert with the same text.
 */
package com.evvelix.filemanager;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.File;

class DeleteFileListener implements DialogInterface.OnClickListener {
	final File file;
	final FileBrowserFragment fileFragment;
	
	DeleteFileListener(FileBrowserFragment fileFragment, File file) {
		this.fileFragment = fileFragment;
		this.file = file;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		if (FileManagerSettings.getUseTrash()) {
			// The auto-backup setting is passed straight through to the trash move.
			if (FileUtils.moveToTrash(file, FileManagerSettings.getAutoBackup())) {
				fileFragment.refreshList();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(fileFragment.activity);
				builder.setTitle(ResourceIds.unable_to_delete_file);
				builder.setMessage(ResourceIds.unable_to_delete_file);
				builder.setPositiveButton(android.R.string.ok, new DeleteErrorOkListener(this));
				builder.create().show();
			}
		} else {
			// File.delete removes a directory only when it is empty, so a non-empty folder ends in
			// the failure alert.
			if (file.delete()) {
				fileFragment.refreshList();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(fileFragment.activity);
				builder.setTitle(ResourceIds.unable_to_delete_file);
				builder.setMessage(ResourceIds.unable_to_delete_file);
				builder.setPositiveButton(android.R.string.ok, new DeleteFailedOkListener(this));
				builder.create().show();
			}
		}
	}
}
