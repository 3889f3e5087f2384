package com.evvelix.filemanager;

import java.io.File;

// FileHandler interface
// Provides a generic method for integrating objects with
// the FileManagerActivity
public interface FileHandler {
	/**
	 * Callers must supply every method; none of them have default bodies.
	 */
	public Class getHandlerClass();
	public boolean isHomeAsUpEnabled(Object object);
	public FileChoice[] getStartFolders();
	public boolean createFile(File file);
	public boolean canOpen(File file);
	public int getIconResId(File file);
}
