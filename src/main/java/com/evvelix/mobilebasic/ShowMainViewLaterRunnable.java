/*
 * Restores the run activity's output layout as its content view when run; the body matches
 * ShowMainViewRunnable's.
 */
package com.evvelix.mobilebasic;

class ShowMainViewLaterRunnable implements Runnable {
    final RunActivity activity;

    ShowMainViewLaterRunnable(RunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setContentView(activity.outputLayout);
    }
}
