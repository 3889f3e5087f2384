/*
 * Static file helpers for closing streams, copying files and handling a child folder named
 * `Trash`. `moveToTrash` renames a file into its parent's `Trash`, creating it first, `hasTrash`
 * checks for such a folder, and `emptyTrash` removes it through `deleteRecursively`. I/O errors
 * end in a false return or a printed stack trace, never a thrown `IOException`.
 */
package com.evvelix.filemanager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

public class FileUtils {

	public FileUtils() {
		super();
	}

	/**
	 * Accepts null. A close failure is printed rather than thrown, so this can run in finally
	 * blocks.
	 */
	public static void closeQuietly(final InputStream is) {
		try {
			if (is != null) {
				is.close();
			}
		} catch (IOException e) {
			// Error closing resource stream
			e.printStackTrace();
		}
	}

	public static void closeQuietly(final OutputStream os) {
		try {
			if (os != null) {
				os.close();
			}
		} catch (IOException e) {
			// Error closing resource stream
			e.printStackTrace();
		}
	}

	/**
	 * Only checks existence, so a plain file named `Trash` also counts.
	 */
	public static boolean hasTrash(File folder) {
		boolean result = false;
		if (folder.isDirectory() && folder.getAbsolutePath() != null) {
			String expectedTrashPath = folder.getAbsolutePath() + File.separator + "Trash";
			File trashFile = new File(expectedTrashPath);
			if (trashFile.exists()) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Copies in 1 KB chunks, creating or truncating `destinationFile`. Returns true only after
	 * reaching end of stream.
	 */
	public static boolean copyFile(final File sourceFile, final File destinationFile) {
		boolean result = false;

		FileInputStream input = null;
		FileOutputStream output = null;

		try {
			input = new FileInputStream(sourceFile);
			output = new FileOutputStream(destinationFile);

			byte[] buf = new byte[1024];
			int len;
			while ((len = input.read(buf)) > 0) {
				output.write(buf, 0, len);
			}
			result = true;

		} catch (IOException e) {
			e.printStackTrace();

		} finally {
			FileUtils.closeQuietly(input);
			FileUtils.closeQuietly(output);
		}

		return result;
	}

	/**
	 * A failed `mkdir` is caught by the second `exists()` check, which then returns false. With
	 * `timestamp` set, the name gets a `.bak.` stamp; otherwise a same-named entry already in
	 * `Trash` is replaced.
	 */
	public static boolean moveToTrash(File f, boolean timestamp) {
		boolean result = false;
		String path = f.getParentFile() + File.separator + "Trash";
		File trash = new File(path);
		if (!trash.exists()) {
			trash.mkdir();
		}

		if (trash.exists()) {

			if (timestamp) {
				Calendar now = Calendar.getInstance();

				String fileName = f.getName();
				String fileExt = "";
				int extStartPos = fileName.lastIndexOf(".");
				if (extStartPos >= 0 ) {
					fileExt = fileName.substring(extStartPos);
				}

				String backup = fileName;
				// A name already carrying a stamp is cut back to its base, so stamps don't pile
				// up: "a.txt.bak.X.txt" restarts from "a.txt".
				int extBackupPos = fileName.lastIndexOf(".bak.");
				if (extBackupPos >= 0 ) {
					backup = fileName.substring(0, extBackupPos);
				}
				// Calendar months start at 0, hence +1; the hour is the 24-hour one. Example: "a.txt"
				// becomes "a.txt.bak.20240105-151507.txt".
				backup += String.format(".bak.%04d%02d%02d-%02d%02d%02d%s", now.get(Calendar.YEAR), now.get(Calendar.MONTH)
						+ 1, now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE),
						now.get(Calendar.SECOND), fileExt);

				File backupFile = new File(path + File.separator + backup);
				if (backupFile.exists()) {
					// delete existing file
					backupFile.delete();
				}
				result = f.renameTo(backupFile);
			} else {
				String filename = f.getName();
				File renamedFile = new File(path + File.separator + filename);
				if (renamedFile.exists()) {
					// delete existing file
					renamedFile.delete();
				}

				// `delete` fails on a non-empty folder; the rename is then skipped and false
				// returned.
				if (!renamedFile.exists()) {
					if (f.renameTo(renamedFile)) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Returns false for null or for a plain file, which is left in place. Stops at the first
	 * failing child but still tries to delete the folder itself.
	 */
	public static boolean deleteRecursively(File fileOrDirectory) {
		boolean result = false;

		if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
			boolean deleteSuccess = true;

			File[] files = fileOrDirectory.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length && deleteSuccess; i++) {
					File file = files[i];
					if (file != null) {
						if (file.isDirectory()) {
							deleteSuccess = deleteRecursively(file);
						} else {
							if (!file.delete()) {
								deleteSuccess = false;
							}
						}
					}
				}
			}

			// the folder only counts as deleted if all child folders/files
			// were deleted as well
			if (fileOrDirectory.delete() && deleteSuccess) {
				result = true;
			}
		}

		return result;
	}

	/**
	 * Deletes the `Trash` folder itself, so the next `moveToTrash` recreates it.
	 */
	public static boolean emptyTrash(File folder) {
		boolean deleteSuccess = false;

		if (folder.isDirectory()) {
			if (folder.getAbsolutePath() != null) {
				String expectedTrashPath = folder.getAbsolutePath() + File.separator + "Trash";
				File trashFile = new File(expectedTrashPath);
				if (trashFile.exists()) {
					deleteSuccess = deleteRecursively(trashFile);
				}
			}
		}

		return deleteSuccess;
	}

}
