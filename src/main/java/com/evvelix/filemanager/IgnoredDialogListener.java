package com.evvelix.filemanager;

import android.content.DialogInterface;

/**
 * If used, this provides a do nothing implementation.
 */
class IgnoredDialogListener implements DialogInterface.OnClickListener {

    /**
     * The parent is stored but onClick never reads it, so clicks have no effect beyond closing the
     * dialog.
     */
    final FileBrowserFragment parent;

    IgnoredDialogListener(FileBrowserFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
