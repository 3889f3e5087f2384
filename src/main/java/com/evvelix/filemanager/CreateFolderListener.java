/*
 * Confirm handler for the new-folder dialog: it builds a path from the trimmed typed name under
 * the browser's current directory and tries to create that folder. Success refreshes the browser
 * list; failure, or a name already in use, shows an alert with a do-nothing OK listener.
 */
package com.evvelix.filemanager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.evvelix.util.Logger;

import java.io.File;

class CreateFolderListener implements DialogInterface.OnClickListener {

    final FileBrowserFragment owner;
    final EditText nameInput;

    CreateFolderListener(FileBrowserFragment owner, EditText nameInput) {
        this.owner = owner;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {

        String fileName = nameInput.getText().toString().trim();
        // An empty name gives a path ending in the separator, which java.io.File normalises to the
        // current directory itself; that exists, so the already-exists alert appears.
        String filePath = owner.currentDir.getAbsolutePath() + File.separatorChar + fileName;

        Logger.debug(owner.TAG, String.format("fileName=%s", fileName));
        Logger.debug(owner.TAG, String.format("filePath=%s", filePath));

        File dir = new File(filePath);

        // Couldn't find it so create it.
        if (!dir.exists()) {
            // mkdir creates only this one level, so a name like 'a/b' fails when 'a' is missing
            // and ends in the error alert.
            if (dir.mkdir()) {
                // The folder was successfully created...
                owner.refreshList();
            }
            else {
                // Error creating the folder...
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(owner.activity);
                dialogBuilder.setTitle(ResourceIds.unable_to_create_folder);
                dialogBuilder.setMessage(ResourceIds.unable_to_create_folder);
                dialogBuilder.setPositiveButton(android.R.string.ok, new CreateFolderErrorListener(this));
                dialogBuilder.show();
            }
        }
        // Something already exists with that name...
        else {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(owner.activity);
            dialogBuilder.setTitle(ResourceIds.unable_to_create_folder);
            dialogBuilder.setMessage(ResourceIds.file_or_directory_already_exists);
            dialogBuilder.setPositiveButton(android.R.string.ok, new FolderExistsListener(this));
            dialogBuilder.show();
        }
    }
}
