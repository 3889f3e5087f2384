/*
 * Handles the OK button of the alert DeleteSelectedListener shows when moving an item to trash
 * fails; the click does nothing further.
 */
package com.evvelix.filemanager;

import android.content.DialogInterface;

class DeleteSelectedTrashErrorOkListener implements DialogInterface.OnClickListener {
	final DeleteSelectedListener owner;
	
	DeleteSelectedTrashErrorOkListener(DeleteSelectedListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing to do here
	}
}
