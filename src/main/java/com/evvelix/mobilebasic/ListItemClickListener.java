/*
 * Records a tapped list item as a 1-based selection and wakes the waiting interpreter thread, e.g.
 * the third item (which = 2) gives 3.
 */
package com.evvelix.mobilebasic;

import android.content.DialogInterface;

class ListItemClickListener implements DialogInterface.OnClickListener {
	
	final SelectListRunnable parent;
	
	ListItemClickListener(SelectListRunnable parent) { 
		this.parent = parent; 
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		synchronized (RunActivity.getInstance()) {
			parent.activity.selection = which + 1;
			RunActivity.getInstance().notify();
		}
	}
}
