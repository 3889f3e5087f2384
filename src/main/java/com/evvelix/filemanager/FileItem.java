package com.evvelix.filemanager;

import java.io.File;

/**
 * The Class FileItem.
 */
public class FileItem {
	
	/** The file. */
	private File file;
	
	/** The icon id. */
	private int iconId;
	
	/** The selected. */
	private boolean selected;
	
	/** The cut. */
	private boolean cut;
	
	/**
	 * Instantiates a new file item.
	 *
	 * @param file the file
	 * @param iconId the icon id
	 */
	public FileItem(File file, int iconId) {
		// Selected starts false; cut is left at the default false.
		this.file = file;
		this.iconId = iconId;
		selected = false;		
	}
	
	/**
	 * Gets the file.
	 *
	 * @return the file
	 */
	public File getFile() {
		return file;
	}
	
	/**
	 * Sets the selected.
	 *
	 * @param selected the new selected
	 */
	public void setSelected(boolean selected) {
		// Changing a flag does not repaint; the adapter must be notified.
		this.selected = selected;
	}
	
	/**
	 * Sets the cut.
	 *
	 * @param cut the new cut
	 */
	public void setCut(boolean cut) {
		// The adapter shows selected over cut when both are set.
		this.cut = cut;
	}
	
	/**
	 * Gets the selected.
	 *
	 * @return the selected
	 */
	public boolean getSelected() {
		return selected;
	}
	
	/**
	 * Gets the cut.
	 *
	 * @return the cut
	 */
	public boolean getCut() {
		return cut;
	}
	
	/**
	 * Gets the icon id.
	 *
	 * @return the icon id
	 */
	public int getIconId() {
		return iconId;
	}
	
}
