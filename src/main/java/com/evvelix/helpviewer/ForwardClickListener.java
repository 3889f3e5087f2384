/*
 * Toolbar button handler that moves the help fragment's web view forward one page when forward
 * history exists.
 */
package com.evvelix.helpviewer;

import android.view.View;

class ForwardClickListener implements android.view.View.OnClickListener {

    final HelpFragment fragment;

    ForwardClickListener(HelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.goForward();
    }
}
