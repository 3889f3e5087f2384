/*
 * Handles the OK button of the alert DeleteSelectedListener shows when a plain delete fails; the
 * click does nothing further.
 */
package com.evvelix.filemanager;

import android.content.DialogInterface;

class DeleteErrorFallbackListener implements DialogInterface.OnClickListener {
	final DeleteSelectedListener owner;
	
	DeleteErrorFallbackListener(DeleteSelectedListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing to do here
	}
}
