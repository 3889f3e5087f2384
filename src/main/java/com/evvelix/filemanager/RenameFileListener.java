/*
 * Renames an entry in the browser's current folder to a name typed into a dialog. Both names
 * resolve against the fragment's current directory, so the entry stays in that folder unless the
 * typed name contains a separator. Success refreshes the list; any failure shows an alert.
 */
package com.evvelix.filemanager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import java.io.File;

class RenameFileListener implements DialogInterface.OnClickListener {
	final EditText nameInput;
	final String sourceName;
	final FileBrowserFragment fileFragment;
	
	RenameFileListener(FileBrowserFragment fileFragment, EditText nameInput, String sourceName) {
		this.fileFragment = fileFragment;
		this.nameInput = nameInput;
		this.sourceName = sourceName;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		String fileName = nameInput.getText().toString().trim();
		// A blank or whitespace-only name is dropped silently, with no alert.
		if (fileName.length() > 0) {
			String sourcePath = fileFragment.currentDir.getAbsolutePath() + File.separatorChar + sourceName;
			String targetPath = fileFragment.currentDir.getAbsolutePath() + File.separatorChar + fileName;
			File sourceFile = new File(sourcePath);
			File targetFile = new File(targetPath);
			// An existing target is checked for here and gets its own alert, instead of relying on
			// renameTo, whose behaviour with an existing target depends on the platform.
			if (!targetFile.exists()) {
				// renameTo signals failure only by returning false, so the alert cannot give a
				// reason.
				if (sourceFile.renameTo(targetFile)) {
					fileFragment.refreshList();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(fileFragment.activity);
					builder.setTitle(ResourceIds.unable_to_rename_file);
					builder.setMessage(ResourceIds.unable_to_rename_file);
					builder.setPositiveButton(android.R.string.ok, new RenameErrorOkListener(this));
					builder.create().show();
				}
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(fileFragment.activity);
				builder.setTitle(ResourceIds.unable_to_rename_file);
				builder.setMessage(ResourceIds.file_or_directory_already_exists);
				builder.setPositiveButton(android.R.string.ok, new RenameExistsOkListener(this));
				builder.create().show();
			}
		}
	}
}
