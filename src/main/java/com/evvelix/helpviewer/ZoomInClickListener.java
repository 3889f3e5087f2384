/*
 * Toolbar button handler that raises the help page's default font size by one, capped at 50.
 */
package com.evvelix.helpviewer;

import android.view.View;

class ZoomInClickListener implements android.view.View.OnClickListener {

    final HelpFragment fragment;

    ZoomInClickListener(HelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.zoomIn();
    }
}
