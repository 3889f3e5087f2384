/*
 * Ends the given run activity by calling finish() when this Runnable runs.
 */
package com.evvelix.mobilebasic;

class FinishActivityRunnable implements Runnable {
    final RunActivity activity;

    FinishActivityRunnable(RunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
