/*
 * Runnable posted to the UI thread after a page load to make the activity rebuild its options
 * menu.
 */
package com.evvelix.helpviewer;

class InvalidateMenuTask implements Runnable {

    final HelpWebViewClient client;

    InvalidateMenuTask(HelpWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.fragment.activity.invalidateOptionsMenu();
    }
}
