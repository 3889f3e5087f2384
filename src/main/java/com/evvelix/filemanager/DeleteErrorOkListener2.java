package com.evvelix.filemanager;

import android.content.DialogInterface;

/**
 * OK button for the trash failure alert; only dismisses it.
 */
class DeleteErrorOkListener2 implements DialogInterface.OnClickListener {
	final DeleteSelectedListener owner;
	
	DeleteErrorOkListener2(DeleteSelectedListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing to do here
	}
}
