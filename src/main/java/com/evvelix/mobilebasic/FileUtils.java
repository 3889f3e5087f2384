/*
 * Two closeQuietly overloads accept null, print an IOException from close and don't throw it.
 * moveToTrash renames a file into a Trash folder beside it, optionally with a time stamp added to
 * the name.
 */
package com.evvelix.mobilebasic;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

public class FileUtils {

    public static void closeQuietly(final InputStream in) {
        try {
            if (null != in) in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void closeQuietly(final OutputStream out) {
        try {
            if (null != out) out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Move the specified file into the trash, so that it can be recovered if
     * necessary.
     */
    public static boolean moveToTrash(final File file, final boolean includeDate) {
        boolean success = false;

        String trashFolder = file.getParentFile() + File.separator + "Trash";
        File trash = new File(trashFolder);
        // If mkdir fails, the folder still doesn't exist, the block is skipped and false is
        // returned.
        if (!trash.exists()) trash.mkdir();
        if (trash.exists()) {
            if (includeDate) {
                Calendar now = Calendar.getInstance();
                String baseName = file.getName();
                // The name is cut at the last .bak., so trashing a.bas.bak.<stamp>.dsx again gives
                // a.bas with one fresh stamp rather than stacked stamps.
                int bakIndex = baseName.lastIndexOf(".bak.");
                if (bakIndex >= 0) {
                    baseName = baseName.substring(0, bakIndex);
                }
                // Month gets +1 because Calendar counts months from 0, giving a zero-padded
                // .bak.YYYYMMDD-HHMMSS.dsx suffix.
                String stamp = String.format(".bak.%04d%02d%02d-%02d%02d%02d.dsx",
                        now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                        now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
                String trashFileName = trashFolder + File.separator + baseName + stamp;
                File trashFile = new File(trashFileName);
                // A same-named trash copy is deleted first; with stamps this only clashes when two
                // moves of one name fall in the same second.
                if (trashFile.exists()) trashFile.delete();
                success = file.renameTo(trashFile);
            } else {
                String baseName = file.getName();
                String trashFileName = trashFolder + File.separator + baseName;
                File trashFile = new File(trashFileName);
                if (trashFile.exists()) trashFile.delete();
                // The move runs only if the delete really freed the name; otherwise false is
                // returned and the file stays put.
                if (!trashFile.exists()) {
                    success = file.renameTo(trashFile);
                }
            }
        }

        return success;
    }
}
