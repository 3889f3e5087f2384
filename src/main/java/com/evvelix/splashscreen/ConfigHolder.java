/*
 * Shares one static SplashConfig; setConfig must run before SplashScreenActivity.onCreate reads
 * it.
 */
package com.evvelix.splashscreen;

public class ConfigHolder {
    private static SplashConfig config;

    public static SplashConfig getConfig() {
        return config;
    }

    public static void setConfig(SplashConfig config) {
        ConfigHolder.config = config;
    }
}
