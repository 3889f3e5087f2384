package com.evvelix.mobilebasic;

import android.content.DialogInterface;

class StartErrorDismissListener implements DialogInterface.OnClickListener {
	
	final RunLauncherActivity activity;

	StartErrorDismissListener(final RunLauncherActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Dismissing the start error needs no action; the dialog closes by itself.
	 */
	public void onClick(final DialogInterface dialog, final int which) {
	}
	
}
