/*
 * Stores the tapped row's 0-based index in checked[0] and does not wake the waiting interpreter
 * thread.
 */
package com.evvelix.mobilebasic;

import android.content.DialogInterface;

class SingleChoiceClickListener implements DialogInterface.OnClickListener {
	
	final SingleChoiceRunnable parent;
	
	SingleChoiceClickListener(SingleChoiceRunnable parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.checked[0] = which;
	}
	
}
