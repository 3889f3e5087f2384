package com.evvelix.mobilebasic;

import android.content.DialogInterface;

/**
 * Listen for a user choosing the first option. Record the selection and try to
 * continue.
 */
class SingleChoiceNeutralListener implements DialogInterface.OnClickListener {

    final SingleChoiceRunnable holder;

    SingleChoiceNeutralListener(final SingleChoiceRunnable holder) {
        this.holder = holder;
    }

    /**
     * which is not read; the button this listener is attached to fixes the value.
     */
    public void onClick(final DialogInterface dialog, final int which) {
        // Locks on the same monitor the waiting interpreter thread uses, so setting the selection
        // and waking it happen as one step.
        synchronized (RunActivity.instance) {
            // The full scheme: 0 positive, 1 first option, 2 second option, -1 cancel.
            holder.activity.selection = 1;
            // Wakes one thread blocked in wait() on RunActivity.instance; it should find selection
            // already set to 1.
            RunActivity.instance.notify();
        }
    }

}
