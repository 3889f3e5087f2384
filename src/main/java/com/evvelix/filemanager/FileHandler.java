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
	public boolean acceptsObject(Object object);
	public FileChoice[] getHandlers();
	public boolean acceptsFile(File file);
	public boolean isHidden(File file);
	/**
	 * No range or ordering rule for this rank is visible in the code here.
	 */
	public int getSortRank(File file);
}
