/*
 * Builds and shows, on the UI thread, the list dialog for select(): a tap reports the item through
 * ListItemClickListener and a cancel through ListCancelListener, and each wakes the interpreter
 * thread waiting on the activity.
 */
package com.evvelix.mobilebasic;

import android.app.AlertDialog;

class SelectListRunnable implements Runnable {
	
	final RunActivity activity;
	final String title;
	final String[] items;
	final boolean cancelable;

	SelectListRunnable(RunActivity activity, String title, String[] items, boolean cancelable) {
		this.activity = activity;
		this.title = title;
		this.items = items;
		this.cancelable = cancelable;
	} 

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(RunActivity.getInstance());
		builder.setTitle(title);
		builder.setItems(items, new ListItemClickListener(this));
		// With cancelable false, Back cannot dismiss the list, so only tapping an item ends the
		// wait.
		builder.setCancelable(cancelable);
		builder.setOnCancelListener(new ListCancelListener(this));
		builder.show();
	}
}
