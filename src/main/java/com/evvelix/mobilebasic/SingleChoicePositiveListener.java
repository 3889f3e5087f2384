/*
 * Confirms a single-choice dialog: sets selection to 0 under the activity lock and notifies, so
 * selectOne returns 0 while the chosen row stays in checked[0].
 */
package com.evvelix.mobilebasic;

import android.content.DialogInterface;

class SingleChoicePositiveListener implements DialogInterface.OnClickListener {
	
	final SingleChoiceRunnable parent;
	
	SingleChoicePositiveListener(SingleChoiceRunnable parent) { 
		this.parent = parent; 
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		synchronized (RunActivity.getInstance()) {
			parent.activity.selection = 0;
			RunActivity.getInstance().notify();
		}
	}
	
}
