/*
 * Builds and shows an alert for the interpreter and reports the user's choice back through the
 * shared RunActivity monitor. run needs a thread with a Looper, normally the UI thread, because it
 * creates and shows a dialog. Each button listener and the cancel listener write a code into
 * activity.selection, then call notify on RunActivity.instance while holding its lock. That wakes
 * one thread waiting on the same monitor for the answer. The constructor only stores the texts and
 * flags; nothing is built until run is called.
 */
package com.evvelix.mobilebasic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

class ShowDialogRunnable implements Runnable {
    final RunActivity activity;
    final String title;
    final String message;
    /**
     * When false, the back key and touches outside the dialog cannot cancel it.
     */
    final boolean cancelable;
    /**
     * Each of the three button texts may be null or empty, which leaves that button off the dialog
     * entirely.
     */
    final String positiveText;
    final String neutralText;
    final String negativeText;

    ShowDialogRunnable(RunActivity activity, String title, String message, boolean cancelable, String positiveText, String neutralText, String negativeText) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.cancelable = cancelable;
        this.positiveText = positiveText;
        this.neutralText = neutralText;
        this.negativeText = negativeText;

    }

    // Selection values: 0 = positive, 1 = neutral, 2 = negative, -1 = cancelled
    @Override
    public void run() {
        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(RunActivity.instance);
        dlgBuilder.setTitle(title);

        TextView messageView = new TextView(RunActivity.instance);
        messageView.setText(message);
        dlgBuilder.setView(messageView);

        dlgBuilder.setCancelable(cancelable);
        // Only a non-null, non-empty text adds the button; e.g. positiveText "OK" with the other
        // two null gives a one-button dialog.
        if (positiveText != null && positiveText.length() > 0) {
            dlgBuilder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The write and notify sit inside the monitor: notify throws
                    // IllegalMonitorStateException unless the lock is held, and releasing the lock
                    // makes the new selection visible to the woken thread.
                    synchronized (RunActivity.instance) {
                        activity.selection = 0;
                        RunActivity.instance.notify();
                    }
                }
            });
        }
        if (neutralText != null && neutralText.length() > 0) {
            dlgBuilder.setNeutralButton(neutralText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    synchronized (RunActivity.instance) {
                        activity.selection = 1;
                        RunActivity.instance.notify();
                    }
                }
            });
        }
        if (negativeText != null && negativeText.length() > 0) {
            dlgBuilder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    synchronized (RunActivity.instance) {
                        activity.selection = 2;
                        RunActivity.instance.notify();
                    }
                }
            });
        }
        // Button clicks dismiss the dialog without firing onCancel, so this listener runs only for
        // a real cancel and cannot overwrite 0, 1 or 2 with -1.
        dlgBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                synchronized (RunActivity.instance) {
                    activity.selection = -1;
                    RunActivity.instance.notify();
                }
            }
        });
        dlgBuilder.show();
    }
}
