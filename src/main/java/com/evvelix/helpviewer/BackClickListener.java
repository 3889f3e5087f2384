/*
 * Toolbar button handler that steps the help fragment's web view back one page, if it has history.
 */
package com.evvelix.helpviewer;

import android.view.View;

class BackClickListener implements android.view.View.OnClickListener {

    final HelpFragment fragment;

    BackClickListener(HelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.goBack();
    }
}
