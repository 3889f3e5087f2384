/*
 * OK-button handler for the empty-trash failure dialog; its click does nothing beyond the dialog's
 * own dismissal.
 */
package com.evvelix.filemanager;

import android.content.DialogInterface;

class EmptyTrashErrorOkListener implements DialogInterface.OnClickListener {

    final EmptyTrashListener parent;

    EmptyTrashErrorOkListener(EmptyTrashListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
