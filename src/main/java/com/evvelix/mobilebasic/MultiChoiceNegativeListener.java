package com.evvelix.mobilebasic;

import android.content.DialogInterface;

/** Listen for a user choosing the negative option. Record the selection. */
class MultiChoiceNegativeListener implements DialogInterface.OnClickListener {

	final MultiChoiceDialogRunnable holder;

	MultiChoiceNegativeListener(final MultiChoiceDialogRunnable holder) {
		this.holder = holder;
	}
	
	public void onClick(final DialogInterface dialog, final int which) {
		// The negative button is 2; the caller reads it after it is woken.
		synchronized (RunActivity.instance) {
			holder.activity.selection = 2;
			RunActivity.instance.notify();
		}
	}

}
