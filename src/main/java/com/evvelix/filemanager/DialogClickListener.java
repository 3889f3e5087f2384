package com.evvelix.filemanager;

import android.content.DialogInterface;

/**
 * Any dialog button clears the activity's installing flag.
 */
class DialogClickListener implements DialogInterface.OnClickListener {

	final FileManagerActivity activity;

	DialogClickListener(FileManagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.installing = false;
	}

}
