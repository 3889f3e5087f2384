/*
 * OK-button handler for the alert shown when the new folder name is already taken; its click does
 * nothing.
 */
package com.evvelix.filemanager;

import android.content.DialogInterface;

class FolderExistsListener implements DialogInterface.OnClickListener {

    final CreateFolderListener parent;

    FolderExistsListener(CreateFolderListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
