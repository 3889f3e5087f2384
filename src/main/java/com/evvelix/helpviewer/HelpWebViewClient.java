package com.evvelix.helpviewer;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the help view and refreshes the activity menu after each page load.
 */
class HelpWebViewClient extends WebViewClient {

    final HelpFragment fragment;

    HelpWebViewClient(HelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {

        // History is cleared after the load finishes, because clearing earlier would keep the page
        // being loaded in the history.
        if (fragment.pendingHistoryClear) {
            webView.clearHistory();
            fragment.pendingHistoryClear = false;
        }

        // Posted to the UI thread because the menu can only be invalidated there; back and forward
        // visibility is then updated.
        fragment.activity.runOnUiThread(new InvalidateMenuTask(this));
    }

    /**
     * Give the host application a chance to take over the control when a new url is about to be
     * loaded in the current WebView.
     *
     * @param view The WebView that is initiating the callback.
     * @param url The url to be loaded.
     * @return True if the host application wants to leave the current WebView and handle the url
     *         itself, otherwise return false.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link, external ones included, opens inside this WebView and never in another app.
        view.loadUrl(url);
        return true; // Load/have loaded the URL only in WebView
    }
}
