package com.evvelix.filemanager;

class PostOperationTask implements Runnable {

	final FileOperationTask task;

	PostOperationTask(FileOperationTask task) {
		this.task = task;
	}

	/**
	 * Must run on the UI thread because it dismisses a dialog and refreshes the list.
	 */
	@Override
	public void run() {
		// Hide progress dialog
		if (task.activity.progressDialog != null) {
			if (task.activity.progressDialog.isShowing())
				task.activity.progressDialog.dismiss();
			// The field is cleared even when the dialog was already hidden, so a later operation
			// creates a new one.
			task.activity.progressDialog = null;
		}

		// Refresh the list only when the storage folder was the one shown as the copy began
		String storageDirPath = task.storageDir.getAbsolutePath();
		String currentDirPath = task.currentDir.getAbsolutePath();
		if (storageDirPath != null && currentDirPath != null) {
			// Paths are compared as absolute strings, so two spellings of the same folder, such as
			// one through a link, do not match.
			if (storageDirPath.equals(currentDirPath)) {
				task.activity.fileFragment.refreshList();
			}
		}
	}

}
