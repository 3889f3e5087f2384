/*
 * Picks a drawable id for a file. Directories get the trash icon when named exactly `Trash` and
 * the folder icon otherwise. Other files are matched by their last-dot suffix against
 * `extensions`, ignoring case, and fall back to the unknown-file icon.
 */
package com.evvelix.filemanager;

import java.io.File;

public class FileIcons {

	/**
	 * Parallel to `icons`: entry i here pairs with entry i there, so both arrays must change
	 * together.
	 */
	private final static String[] extensions = { ".zip", ".pdf", ".htm", ".gif", ".jpg", ".lzw", ".mp3", ".mpg",
			".png", ".wav", ".wmv", ".xml", ".txt", ".doc", ".dsx", ".bas", ".procalc", ".csv" };

	private final static int[] icons = { DrawableIds.zip, DrawableIds.pdf, DrawableIds.htm, DrawableIds.gif,
			DrawableIds.jpg, DrawableIds.lzw, DrawableIds.mp3, DrawableIds.mpg, DrawableIds.png, DrawableIds.wav,
			DrawableIds.wmv, DrawableIds.xml, DrawableIds.txt, DrawableIds.doc, DrawableIds.droidsheet,
			DrawableIds.bas, DrawableIds.procalc, DrawableIds.csv };

	public static int getIconForFile(File file) {
		int iconRes = DrawableIds.unknown_file_type_icon;
		if (file.isDirectory()) {
			if (file.getName().equals("Trash")) {
				iconRes = DrawableIds.trash;
			} else {
				iconRes = DrawableIds.folder;
			}
		} else {
			String filename = file.getName();

			String extension = getExtension(filename);
			for (int i = 0; i < extensions.length; i++) {
				// Example: "Report.PDF" gives ".PDF", which equals ".pdf" ignoring case, so the
				// pdf icon is chosen.
				if (extension.equalsIgnoreCase(extensions[i])) {
					iconRes = icons[i];
					break;
				}
			}
		}

		return iconRes;
	}

	/**
	 * Returns the text from the last dot, dot included, so "a.tar.gz" gives ".gz". With no dot it
	 * returns "???", which matches no entry.
	 */
	private static String getExtension(String filename) {
		String result = "???";
		if (filename != null) {
			int extStartPos = filename.lastIndexOf('.');
			if (extStartPos >= 0) {
				result = filename.substring(extStartPos);
			}
		}
		return result;
	}

}
