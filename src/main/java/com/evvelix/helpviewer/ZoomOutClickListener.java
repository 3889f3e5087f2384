/*
 * Toolbar button handler that lowers the help page's default font size by one, stopping at 8.
 */
package com.evvelix.helpviewer;

import android.view.View;

class ZoomOutClickListener implements android.view.View.OnClickListener {

    final HelpFragment fragment;

    ZoomOutClickListener(HelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.zoomOut();
    }
}
