/*
 * Points the help viewer at the bundled help index in the app's assets, and asks it to clear its
 * cache only on the first query.
 */
package com.evvelix.mobilebasic;

import com.evvelix.helpviewer.HelpProvider;

class HelpPageSource implements HelpProvider {
    private boolean firstLoad;
    final MobileBASICApp app;

    HelpPageSource(MobileBASICApp app) {
        this.app = app;
        firstLoad = true;
    }

    @Override
    public boolean shouldClearCache() {
        // Calls 1, 2 and 3 return true, false, false, because the flag is cleared right after
        // being read.
        boolean clear = firstLoad;
        firstLoad = false;
        return clear;
    }

    @Override
    public String getHelpUrl() {
        return "file:///android_asset/help/index.html";
    }
}
