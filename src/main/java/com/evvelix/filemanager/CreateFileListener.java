/*
 * Handles the OK button of the create-file prompt. It reads the typed name, builds a path for it
 * in the browser's current directory and asks the browser to create the file there. On success the
 * list is refreshed. A name that already exists, or a failed creation, each produce an alert whose
 * OK button goes to a listener that does nothing.
 */
package com.evvelix.filemanager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import java.io.File;

class CreateFileListener implements DialogInterface.OnClickListener {
	final FileBrowserFragment browser;
	final EditText input;

	CreateFileListener(FileBrowserFragment browser,EditText input) {
		this.browser = browser;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog,int which) {
		// Trimmed so that leading or trailing spaces never become part of the file name.
		final String name = input.getText().toString().trim();
		final String path = browser.currentDir.getAbsolutePath() + File.separatorChar + name;
		final File file = new File(path);

		if (!file.exists()) {
			// The file handler creates the file; if it cannot, an error alert is shown.
			if (browser.createFile(file))
				browser.refreshList();
			else {
				// Display an error
				AlertDialog.Builder alertBuilder = new AlertDialog.Builder(browser.activity);
				alertBuilder.setTitle(ResourceIds.unable_to_create_file);
				alertBuilder.setMessage(ResourceIds.unable_to_create_file_details);
				alertBuilder.setPositiveButton(android.R.string.ok,
						new CreateFileErrorOkListener(this));

				alertBuilder.show();
			}
		} else {
			// Display an error
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(browser.activity);
			alertBuilder.setTitle(ResourceIds.unable_to_create_file);
			alertBuilder.setMessage(ResourceIds.file_or_directory_already_exists);
			alertBuilder.setPositiveButton(android.R.string.ok,
					new CreateFileExistsOkListener(this));

			alertBuilder.show();
		}
	}
}
