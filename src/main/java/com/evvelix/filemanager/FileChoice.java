package com.evvelix.filemanager;

import java.io.File;

/**
 * The Class FileChoice.
 */
public class FileChoice {
	
	/** The file. */
	private File file;
	
	/** The label. */
	private String label;
	
	/**
	 * Instantiates a new file choice.
	 *
	 * @param label the label
	 * @param file the file
	 */
	public FileChoice(String label, File file) {
		// The label is what toString returns, so a list showing this object shows the label.
		this.label = label;
		this.file = file;		
	}
	
	/**
	 * Gets the file.
	 *
	 * @return the file
	 */
	public File getFile() {
		return file;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return label;
	}
	
}
