package com.evvelix.splashscreen;

/**
 * Provide necessary configuration information for launching a splash screen.
 */
public interface SplashConfig {
    boolean isFullscreen();
    int getBackgroundColor();
    int getImageResource();
    /**
     * Milliseconds before moving on; zero or less means no splash is shown.
     */
    int getDelay();
    Class getFirstActivity();
    Class getSecondActivity();
}
