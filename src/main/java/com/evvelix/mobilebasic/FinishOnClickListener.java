/*
 * Dialog button listener that finishes the given editor activity when any button it is attached to
 * is clicked.
 */
package com.evvelix.mobilebasic;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {

	final EditorActivity activity;

	FinishOnClickListener(EditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
