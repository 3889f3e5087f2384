package com.evvelix.mobilebasic;

import android.content.DialogInterface;

/**
 * Listen for a user choosing the positive option. Record the fact that the
 * action has been acknowledged.
 */
class MultiChoicePositiveListener implements DialogInterface.OnClickListener {

    final MultiChoiceDialogRunnable holder;

    MultiChoicePositiveListener(final MultiChoiceDialogRunnable holder) {
        this.holder = holder;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        synchronized (RunActivity.instance) {
            // Selection 0 means accepted; the checked array then holds the result.
            holder.activity.selection = 0;
            RunActivity.instance.notify();
        }
    }

}
