/*
 * Supplies the help page URL and whether to clear the web view cache.
 */
package com.evvelix.helpviewer;

public interface HelpProvider {

    public String getHelpUrl();

    public boolean shouldClearCache();
}
