/*
 * Runnable posted with a delay that, when run, makes the splash activity launch its next
 * activities.
 */
package com.evvelix.splashscreen;

class DelayedStarter implements Runnable {
    final SplashScreenActivity activity;

    DelayedStarter(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startNextActivity();
    }
}
