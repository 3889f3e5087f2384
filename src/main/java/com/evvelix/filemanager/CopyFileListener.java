/*
 * Copies a file inside the browser's current folder to a new name typed into a dialog, once that
 * dialog's button is clicked. Both names resolve against the fragment's current directory, so the
 * copy lands beside its source unless the typed name contains a separator. On success the listing
 * is refreshed; otherwise an alert says why.
 */
package com.evvelix.filemanager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import java.io.File;

class CopyFileListener implements DialogInterface.OnClickListener {
	final EditText nameInput;
	final String sourceName;
	final FileBrowserFragment fileFragment;
	
	CopyFileListener(FileBrowserFragment fileFragment, EditText nameInput, String sourceName) {
		this.fileFragment = fileFragment;
		this.nameInput = nameInput;
		this.sourceName = sourceName;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		String fileName = nameInput.getText().toString().trim();
		// A blank or all-whitespace entry is dropped silently: trim turns "  " into "", so nothing
		// is copied and no alert appears.
		if (fileName.length() > 0) {
			String sourcePath = fileFragment.currentDir.getAbsolutePath() + File.separatorChar + sourceName;
			String targetPath = fileFragment.currentDir.getAbsolutePath() + File.separatorChar + fileName;
			File sourceFile = new File(sourcePath);
			File targetFile = new File(targetPath);
			// An existing target is never overwritten; it gets its own alert instead of a copy
			// attempt.
			if (!targetFile.exists()) {
				if (FileUtils.copyFile(sourceFile, targetFile)) {
					fileFragment.refreshList();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(fileFragment.activity);
					builder.setTitle(ResourceIds.unable_to_copy_file);
					builder.setMessage(ResourceIds.unable_to_copy_file);
					builder.setPositiveButton(android.R.string.ok, new CopyErrorOkListener(this));
					builder.create().show();
				}
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(fileFragment.activity);
				builder.setTitle(ResourceIds.unable_to_copy_file);
				builder.setMessage(ResourceIds.file_or_directory_already_exists);
				builder.setPositiveButton(android.R.string.ok, new CopyExistsOkListener(this));
				builder.create().show();
			}
		}
	}

}
