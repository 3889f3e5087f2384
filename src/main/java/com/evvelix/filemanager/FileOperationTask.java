package com.evvelix.filemanager;

import java.io.File;

/**
 * Runs copyAssetFolder off the UI thread, then posts a follow-up to the UI thread.
 */
class FileOperationTask implements Runnable {

	// the activity to post back to
	final FileManagerActivity activity;
	final String path;
	final File storageDir;
	final File currentDir;

	FileOperationTask(FileManagerActivity activity, String path, File storageDir, File currentDir) {
		this.activity = activity;
		this.path = path;
		this.storageDir = storageDir;
		this.currentDir = currentDir;
	}

	@Override
	public void run() {

		// The current folder is not passed to the copy. It is only used afterwards to decide
		// whether to refresh.
		activity.copyAssetFolder(path, storageDir);

		// Post-operation UI updates
		activity.runOnUiThread(new PostOperationTask(this));
	}

}
