/*
 * OK-button handler for the folder-creation failure dialog; its click does nothing, so the dialog
 * just closes.
 */
package com.evvelix.filemanager;

import android.content.DialogInterface;

class CreateFolderErrorListener implements DialogInterface.OnClickListener {

    final CreateFolderListener parent;

    CreateFolderErrorListener(CreateFolderListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
