/*
 * Builds and shows, on the UI thread, the single-choice dialog for selectOne. checked[0] sets the
 * initially marked row and receives each tapped row's index through SingleChoiceClickListener. A
 * button is added only when its label is non-empty, while the cancel listener is always attached.
 */
package com.evvelix.mobilebasic;

import android.app.AlertDialog;

class SingleChoiceRunnable implements Runnable {
	
	final RunActivity activity;
	final String title;
	final String[] items;
	/**
	 * Only element 0 is used, both as the initial row and as the slot the click listener writes.
	 */
	final int[] checked;
	final boolean cancelable;
	final String positiveLabel;
	final String neutralLabel;
	final String negativeLabel;
	
	SingleChoiceRunnable(
			RunActivity activity, 
			String title, 
			String[] items,
			int[] checked,
			boolean cancelable,
			String positiveLabel,
			String neutralLabel,
			String negativeLabel) {
		this.activity = activity;
		this.title = title;
		this.items = items;
		this.checked = checked;
		this.cancelable = cancelable;
		this.positiveLabel = positiveLabel;
		this.neutralLabel = neutralLabel;
		this.negativeLabel = negativeLabel;
	}

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(RunActivity.getInstance());
		builder.setTitle(title);
		// checked[0] is read as a 0-based row; -1 leaves no row marked.
		builder.setSingleChoiceItems(items, checked[0], new SingleChoiceClickListener(this));
		builder.setCancelable(cancelable);
		// A null or empty label omits that button, e.g. passing only positive text gives a
		// one-button dialog.
		if(positiveLabel != null && positiveLabel.length() > 0) {
			builder.setPositiveButton(positiveLabel, new SingleChoicePositiveListener(this));
		}
		if(neutralLabel != null && neutralLabel.length() > 0) {
			builder.setNeutralButton(neutralLabel, new SingleChoiceNeutralListener(this));
		}
		if(negativeLabel != null && negativeLabel.length() > 0) {
			builder.setNegativeButton(negativeLabel, new SingleChoiceNegativeListener(this));
		}
		builder.setOnCancelListener(new SingleChoiceCancelListener(this));
		builder.show();
	}
}
