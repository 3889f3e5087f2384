/*
 * Dialog button handler that closes the held editor activity by calling finish, whichever dialog
 * or button sent the click.
 */
package com.evvelix.mobilebasic;

import android.content.DialogInterface;

/** Stop the editing activity. */
class EditorFinishNegativeListener implements DialogInterface.OnClickListener {

	final EditorActivity activity;
	
	EditorFinishNegativeListener(final EditorActivity activity) {
		this.activity = activity;
	}

    public void onClick(final DialogInterface dialog, final int which) {
    	activity.finish();
    }

}
