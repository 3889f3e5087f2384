/*
 * Dialog button handler whose onClick does nothing, so the click only closes the dialog; the
 * stored editor activity goes unused here.
 */
package com.evvelix.mobilebasic;

import android.content.DialogInterface;

/**
 * A click listener that does nothing.
 */
class EditorNoOpClickListener implements DialogInterface.OnClickListener {

    final EditorActivity activity;

    EditorNoOpClickListener(final EditorActivity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
    }

}
