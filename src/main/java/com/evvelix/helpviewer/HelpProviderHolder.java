/*
 * Static slot for the single HelpProvider that the help screens read; it holds null until
 * setProvider is called.
 */
package com.evvelix.helpviewer;

public class HelpProviderHolder {
    private static HelpProvider provider;
    public static HelpProvider getProvider() {
        return provider;
    }
    public static void setProvider(HelpProvider provider) {
        HelpProviderHolder.provider = provider;
    }
}
