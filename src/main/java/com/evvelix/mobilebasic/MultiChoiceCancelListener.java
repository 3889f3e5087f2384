package com.evvelix.mobilebasic;

import android.content.DialogInterface;

/**
 * Listen for a cancel operation, for example if the user pressed the "back"
 * button. Record the cancellation and try to continue.
 */
class MultiChoiceCancelListener implements DialogInterface.OnCancelListener {

    final MultiChoiceDialogRunnable holder;

    MultiChoiceCancelListener(final MultiChoiceDialogRunnable holder) {
        this.holder = holder;
    }

    public void onCancel(final DialogInterface dialog) {
        synchronized (RunActivity.instance) {
            // Cancel is -1, whether from the back button or from a tap outside.
            holder.activity.selection = -1;
            RunActivity.instance.notify();
        }
    }

}
