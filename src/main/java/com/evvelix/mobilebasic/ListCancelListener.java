/*
 * Reports a cancelled list dialog as selection -1 and wakes the thread waiting on the activity's
 * monitor, so select() returns -1.
 */
package com.evvelix.mobilebasic;

import android.content.DialogInterface;

class ListCancelListener implements DialogInterface.OnCancelListener {

	final SelectListRunnable parent;

	ListCancelListener(SelectListRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		synchronized (RunActivity.getInstance()) {
			parent.activity.selection = -1;
			RunActivity.getInstance().notify();
		}
	}
}
