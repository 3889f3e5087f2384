package com.evvelix.mobilebasic;

import android.content.DialogInterface;

/**
 * Listen for a user choosing the second option. Record the selection and try to
 * continue.
 */
class SingleChoiceNegativeListener implements DialogInterface.OnClickListener {

    final SingleChoiceRunnable holder;

    SingleChoiceNegativeListener(final SingleChoiceRunnable holder) {
        this.holder = holder;
    }

    /**
     * which is not read; the value comes from the button this listener was attached to.
     */
    public void onClick(final DialogInterface dialog, final int which) {
        // Locks on the same monitor the waiting interpreter thread uses, so the selection is
        // visible once it wakes.
        synchronized (RunActivity.instance) {
            // The second button is reported as 2, matching the neutral and negative numbering of
            // the multi-choice dialog.
            holder.activity.selection = 2;
            // notify wakes only one thread waiting on this monitor; any others stay blocked.
            RunActivity.instance.notify();
        }
    }

}
