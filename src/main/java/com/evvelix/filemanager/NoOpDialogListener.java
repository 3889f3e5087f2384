/*
 * Dialog button handler tied to a file browser fragment whose click performs no action.
 */
package com.evvelix.filemanager;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {

    final FileBrowserFragment parent;

    NoOpDialogListener(FileBrowserFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
