/*
 * Dialog button handler that closes the held editor activity with finish on click, exactly as the
 * negative handler does.
 */
package com.evvelix.mobilebasic;

import android.content.DialogInterface;

/** "Finish" the current editing activity. */
class EditorFinishPositiveListener implements DialogInterface.OnClickListener {

	final EditorActivity activity;
	
	EditorFinishPositiveListener(final EditorActivity activity) {
		this.activity = activity;
	}

    public void onClick(final DialogInterface dialog, final int which) {
    	activity.finish();
    }

}
