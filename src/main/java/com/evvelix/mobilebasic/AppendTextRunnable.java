/*
 * Wraps one append of a fixed string to the run activity's output view as a Runnable, run on
 * whichever thread executes it.
 */
package com.evvelix.mobilebasic;

class AppendTextRunnable implements Runnable {
    final RunActivity activity;
    final String text;

    AppendTextRunnable(RunActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.outputView.append(text);
    }
}
