package com.evvelix.filemanager;

import java.io.File;

/**
 * Runs copyAssetFolder off the UI thread, then posts a follow-up to the UI thread.
 */
class FileOperationTask implements Runnable {

	// the activity to post back to
	final FileManagerActivity activity;
	final String path;
	final File source;
	final File destination;

	FileOperationTask(FileManagerActivity activity, String path, File source, File destination) {
		this.activity = activity;
		this.path = path;
		this.source = source;
		this.destination = destination;
	}

	@Override
	public void run() {

		// The destination is not passed to the copy. It is only used afterwards to decide whether
		// to refresh.
		activity.copyAssetFolder(path, source);

		// Post-operation UI updates
		activity.runOnUiThread(new PostOperationTask(this));
	}

}
