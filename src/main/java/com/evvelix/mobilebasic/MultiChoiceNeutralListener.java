package com.evvelix.mobilebasic;

import android.content.DialogInterface;

/** Listen for a user choosing the neutral option. Record the selection. */
class MultiChoiceNeutralListener implements DialogInterface.OnClickListener {

	final MultiChoiceDialogRunnable holder;

	MultiChoiceNeutralListener(final MultiChoiceDialogRunnable holder) {
		this.holder = holder;
	}
	
	public void onClick(final DialogInterface dialog, final int which) {
		// The neutral button is 1 in the multi-choice numbering: 0 positive, 1 neutral, 2
		// negative, -1 cancel.
		synchronized (RunActivity.instance) {
			holder.activity.selection = 1;
			RunActivity.instance.notify();
		}
	}

}
