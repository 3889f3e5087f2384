package com.evvelix.filemanager;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Empties the trash when confirmed and reports a failure in a dialog.
 */
class EmptyTrashListener implements DialogInterface.OnClickListener {

    /**
     * The fragment supplies the directory to act on, the refresh call and the activity used as
     * dialog context.
     */
    final FileBrowserFragment parent;

    EmptyTrashListener(FileBrowserFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {

        // Try and empty the current folder's trash and provide feedback accordingly.
        if (FileUtils.emptyTrash(parent.currentDir)) {
            parent.refreshList();
        }
        else {
            // On failure the listing is left as it was and a dialog with a single OK button
            // reports the error.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(parent.activity);
            // The same delete-failure string fills both title and message.
            dialogBuilder.setTitle(ResourceIds.unable_to_delete_file);
            dialogBuilder.setMessage(ResourceIds.unable_to_delete_file);
            dialogBuilder.setPositiveButton(android.R.string.ok, new EmptyTrashErrorOkListener(this));
            dialogBuilder.show();
        }
    }

}
