/*
 * Shows a splash screen built from the shared SplashConfig, then starts the configured activities
 * and finishes itself. onCreate reads the config. With a positive delay, it applies the fullscreen
 * flag, background color and image, then posts a DelayedStarter that later calls
 * startNextActivity. Otherwise it calls startNextActivity at once.
 */
package com.evvelix.splashscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SplashScreenActivity extends Activity {
    private SplashConfig config;

    /**
     * Starts the first activity, then the second, skipping either one that is null, then finishes
     * so that back navigation does not return to the splash.
     */
    final void startNextActivity() {
        Class nextActivity = config.getFirstActivity();
        if (nextActivity != null) startActivity(new Intent(this, nextActivity));
        nextActivity = config.getSecondActivity();
        if (nextActivity != null) startActivity(new Intent(this, nextActivity));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        config = ConfigHolder.getConfig();
        int delay = config.getDelay();
        // A delay of zero or less skips the splash layout entirely.
        if (delay > 0) {
            if (config.isFullscreen()) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            setContentView(LayoutIds.splash_screen);
            LinearLayout linearLayout = (LinearLayout) findViewById(ViewIds.linearLayout);
            if (linearLayout != null) {
                linearLayout.setBackgroundColor(config.getBackgroundColor());
            }
            ImageView imageView = (ImageView) findViewById(ViewIds.imageView);
            if (imageView != null) {
                int imageResource = config.getImageResource();
                // A zero or negative image id leaves the image view unchanged.
                if (imageResource > 0) {
                    imageView.setImageResource(imageResource);
                }
            }
            (new Handler()).postDelayed(new DelayedStarter(this), delay);
        } else
            startNextActivity();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
