/*
 * Adapts the file manager's FileHandler callbacks to this app. Its main work is building the
 * start-folder list from the app's internal files directory, its external files directory, the
 * filesystem root and the shared external storage directory. Each entry is labeled with a string
 * resource fetched through the application object, which is the only state the handler holds.
 * Chosen files are routed to EditorActivity.
 */
package com.evvelix.mobilebasic;

import android.os.Environment;

import com.mobilebasic.freeversion.R;
import com.evvelix.filemanager.FileChoice;
import com.evvelix.filemanager.FileHandler;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

class FileBrowserHandler implements FileHandler {
    final MobileBASICApp app;

    FileBrowserHandler(MobileBASICApp app) {
        this.app = app;
    }

    @Override
    public boolean createFile(File f) {
        // The result comes from createNewFile. It is true only when the file did not exist and was
        // created now. An existing file or an IOException yields false.
        boolean created = false;
        try {
            created = f.createNewFile();
        } catch (IOException e) {
            // do nothing
        }
        return created;
    }

    @Override
    public boolean isHomeAsUpEnabled(Object obj) {
        // Returns false whatever the argument is.
        return false;
    }

    @Override
    public FileChoice[] getStartFolders(){
        Vector<FileChoice> lst = new Vector<>();
        File phoneHome = app.getFilesDir();
        File extHome = app.getExternalFilesDir(null);
        // home prefers the external files directory and falls back to the internal one, so the
        // first entry always duplicates one of the next two; e.g. when getExternalFilesDir returns
        // null, home and phone home both point at getFilesDir.
        File home = phoneHome;
        if(extHome != null) {
            home = extHome;
        }
        if(home != null) {
            lst.add(new FileChoice(app.getString(R.string.home_directory), home));
        }
        if(phoneHome != null) {
            lst.add(new FileChoice(app.getString(R.string.phone_home_directory), phoneHome));
        }
        if(extHome != null) {
            lst.add(new FileChoice(app.getString(R.string.external_home_directory), extHome));
        }
        // The root entry is added unconditionally, so the returned array is never empty.
        lst.add(new FileChoice(app.getString(R.string.root_directory),new File(File.separator)));


        File extHomeDir = Environment.getExternalStorageDirectory();
        if(extHomeDir != null) {
            lst.add(new FileChoice(app.getString(R.string.memory_card), extHomeDir));
        }
        // Passing a zero-length array lets toArray allocate one of exactly the right size.
        return lst.toArray(new FileChoice[0]);
    }

    @Override
    public Class getHandlerClass(){
        // Names EditorActivity for every file, with no check on the file's type.
        return EditorActivity.class;
    }

    @Override
    public boolean canOpen(File f) {
        // Reports every file as openable, whatever it is.
        return true;
    }

    @Override
    public int getIconResId(File f) {
        // 0 is not a valid Android resource id, so no file gets an icon of its own from here.
        return 0;
    }
}
