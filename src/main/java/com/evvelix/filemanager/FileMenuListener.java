package com.evvelix.filemanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Handles the options chosen from a file's context menu.
 */
class FileMenuListener implements DialogInterface.OnClickListener {
	
	/** The browser. */
	final FileBrowserFragment browser;
	
	/** The name. */
	final String name;
	
	/** The file. */
	final File file;
	
	/** The item. */
	final FileItem item;
	
	/**
	 * Instantiates a new file menu listener.
	 *
	 * @param browser the browser
	 * @param name the name
	 * @param file the file
	 * @param item the item
	 */
	FileMenuListener(FileBrowserFragment browser, String name, File file, FileItem item) {
		this.browser = browser;
		this.name = name;
		this.file = file;
		this.item = item;
	}
	
	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface arg0, int option) {
		// Options 1 to 6 and 0 must follow the order of the file menu's entries; other values only
		// refresh the menu.
		if( option == 1) {
			browser.showDuplicateFileDialog(name);
			browser.clearClipboard();
		} else if( option == 2) {
			browser.showRenameFileDialog(name);
			browser.clearClipboard();
		} else if( option == 3) {
			browser.clearClipboard();
			// Option 3 copies: the clipboard holds just this file with cut mode off.
			browser.clipboard.add(file);
			browser.cutMode = false;
		} else if( option == 4) {
			browser.clearClipboard();
			browser.clipboard.add(file);
			// Cut, unlike copy, syncs the cut markers before setting cut mode.
			browser.syncCutMarkers();
			browser.cutMode = true;
		} else if( option == 5) {
			browser.showDeleteFileDialog(name);
			// This clears the clipboard list only; clearClipboard would also drop the cut markers.
			browser.clipboard.clear();
		} else if( option == 0) {
			// Option 0 toggles selection and turns selection mode on.
			item.setSelected(!item.getSelected());
			browser.adapter.notifyDataSetChanged();

			browser.selectionMode = true;										
		} else if( option == 6) {
			// Email document
			Intent m = new Intent();
			m.setAction(Intent.ACTION_SEND);
			m.putExtra(Intent.EXTRA_SUBJECT, "Sent by File Manager Android Application");
			m.putExtra(Intent.EXTRA_TEXT, "This e-mail was sent from the File Manager Android application.");

			m.putExtra(Intent.EXTRA_EMAIL, new String[] {"contact@mail.example"});
			m.setType("text/plain");

			// This second type replaces "text/plain", so the file is sent as generic binary.
			m.setType("application/octet-stream");
			m.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

			browser.startActivity(Intent.createChooser(m, "Select E-Mail Application"));
		}
		
		browser.refreshMenu();
	}
	
}
