package com.evvelix.filemanager;

import android.content.DialogInterface;

/**
 * OK handler for the delete-failure dialog; clicking only dismisses the dialog.
 */
class DeleteErrorListener implements DialogInterface.OnClickListener {

    final DeleteFileClickListener parent;

    DeleteErrorListener(DeleteFileClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
