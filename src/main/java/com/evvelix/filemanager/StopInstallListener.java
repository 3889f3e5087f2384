/*
 * Dialog click handler that sets the activity's installing flag to false for any button, because
 * the which argument is ignored.
 */
package com.evvelix.filemanager;

import android.content.DialogInterface;

class StopInstallListener implements DialogInterface.OnClickListener {

	final FileManagerActivity activity;

	StopInstallListener(FileManagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.installing = false;
	}

}
