/*
 * Swaps the run activity's content view to its touch layout when this Runnable runs.
 */
package com.evvelix.mobilebasic;

class ShowAltViewRunnable implements Runnable {
    final RunActivity activity;

    ShowAltViewRunnable(RunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setContentView(activity.touchLayout);
    }
}
