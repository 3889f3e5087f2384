/*
 * Handles confirmation of the delete-selected dialog. Each selected entry that still exists is
 * either moved to trash or deleted outright, depending on the trash setting. Each failure gets its
 * own alert. The list is refreshed after each success and once more at the end.
 */
package com.evvelix.filemanager;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.File;

class DeleteSelectedListener implements DialogInterface.OnClickListener {
	final FileBrowserFragment browser;
	
	DeleteSelectedListener(FileBrowserFragment browser) {
		this.browser = browser;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The array is read once when the loop starts. A refreshList inside the loop replaces
		// browser.items, but this loop keeps walking the original array and its selection flags.
		for (FileItem item : browser.items) {
			if (item.getSelected()) {
				File file = item.getFile();
				if (file.exists()) {
					if (FileManagerSettings.getUseTrash()) {
						if (FileUtils.moveToTrash(file, FileManagerSettings.getAutoBackup()))
							browser.refreshList();
						else {
							// Display an error
							AlertDialog.Builder alertBuilder = new AlertDialog.Builder(browser.activity);
							alertBuilder.setTitle(ResourceIds.unable_to_delete_file);
							alertBuilder.setMessage(ResourceIds.unable_to_delete_file);
							alertBuilder.setPositiveButton(android.R.string.ok,
									new DeleteSelectedTrashErrorOkListener(this));
	
							alertBuilder.show();
						}
					} else {
						if (file.delete())
							browser.refreshList();
						else {
							// Display an error
							AlertDialog.Builder alertBuilder = new AlertDialog.Builder(browser.activity);
							alertBuilder.setTitle(ResourceIds.unable_to_delete_file);
							alertBuilder.setMessage(ResourceIds.unable_to_delete_file);
							alertBuilder.setPositiveButton(android.R.string.ok,
									new DeleteErrorFallbackListener(this));
	
							alertBuilder.show();
						}
					}
				}
			}
		}
		browser.refreshList();
	}
}
