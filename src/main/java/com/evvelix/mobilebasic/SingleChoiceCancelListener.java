package com.evvelix.mobilebasic;

import android.content.DialogInterface;

/**
 * Listen for a cancel operation, for example if the user pressed the "back"
 * button. Record the cancellation and try to continue.
 */
class SingleChoiceCancelListener implements DialogInterface.OnCancelListener {

    final SingleChoiceRunnable holder;

    SingleChoiceCancelListener(final SingleChoiceRunnable holder) {
        this.holder = holder;
    }

    /**
     * Cancels reach none of the button listeners, so this is the only path that reports -1 and
     * wakes the thread.
     */
    public void onCancel(final DialogInterface dialog) {
        // A cancel is reported as -1 so the waiting thread can tell it apart from buttons 1 and 2.
        synchronized (RunActivity.instance) {
            holder.activity.selection = -1;
            // Without this notify the thread waiting on RunActivity.instance would never resume
            // after a cancel.
            RunActivity.instance.notify();
        }
    }

}
