package com.evvelix.filemanager;

import android.content.DialogInterface;

import java.io.File;

/**
 * Handles the options chosen from a folder's context menu.
 */
class FolderMenuListener implements DialogInterface.OnClickListener {
	
	/** The browser. */
	final FileBrowserFragment browser;
	
	/** The item. */
	final FileItem item;
	
	/** The name. */
	final String name;
	
	/** The file. */
	final File file;
	
	/**
	 * Instantiates a new folder menu listener.
	 *
	 * @param browser the browser
	 * @param item the item
	 * @param name the name
	 * @param file the file
	 */
	FolderMenuListener(FileBrowserFragment browser, FileItem item, String name, File file) {
		// name and file both identify the folder: name feeds the rename and delete dialogs, and
		// file goes on the clipboard.
		this.browser = browser;
		this.item = item;
		this.name = name;
		this.file = file;
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Option 0 toggles the item's selection and turns on selection mode.
		if( which == 0) {
			// Menu entries map by position: 0 select, 1 rename, 2 cut, 3 delete. Reordering the
			// menu needs matching changes here.
			item.setSelected(!item.getSelected());
			// The adapter repaints rows from FileItem flags, so it must be told after the flag
			// changes.
			browser.adapter.notifyDataSetChanged();

			// Selection mode is switched on even when the toggle has just deselected the item.
			browser.selectionMode = true;										
		} else if( which == 1) {
			// Rename and delete clear the clipboard after showing their dialog, so the toolbar no
			// longer acts on old picks.
			browser.showRenameFolderDialog(name);
			// Only the clipboard is cleared; cutMode keeps whatever value it had before.
			browser.clearClipboard();
		} else if( which == 2) {
			// Cutting replaces the whole clipboard with this one folder.
			browser.clearClipboard();
			browser.clipboard.add(file);
			// Markers are synced after the add, so the cut folder's row shows as cut.
			browser.syncCutMarkers();
			browser.cutMode = true;
		} else if( which == 3) {
			browser.showDeleteFolderDialog(name);
			browser.clearClipboard();
		}
		
		// The menu is refreshed after every choice, including an index no branch handles.
		browser.refreshMenu();													
	}
	
}
