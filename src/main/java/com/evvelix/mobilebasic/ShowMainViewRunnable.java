/*
 * Sets the run activity's output layout as its content view when this Runnable runs.
 */
package com.evvelix.mobilebasic;

class ShowMainViewRunnable implements Runnable {
    final RunActivity activity;

    ShowMainViewRunnable(RunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setContentView(activity.outputLayout);
    }
}
