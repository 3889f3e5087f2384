package com.evvelix.filemanager;

import java.io.File;
import java.util.Comparator;

/**
 * The Class FileComparator.
 */
class FileComparator implements Comparator {
	
	/** The browser. */
	final FileBrowserFragment browser;
	
	/** The sort order. */
	final SortOrder sortOrder;
	
	/** The sort field. */
	final SortField sortField;
	
	/**
	 * Instantiates a new file comparator.
	 *
	 * @param browser the browser
	 * @param sortField the sort field
	 * @param sortOrder the sort order
	 */
	FileComparator(FileBrowserFragment browser, SortField sortField, SortOrder sortOrder) {
		// Field and order are fixed at construction; a new comparator is needed to change the
		// sort.
		this.browser = browser;
		this.sortField = sortField;
		this.sortOrder = sortOrder;
	}
	
	/**
	 * Compare files; folders always come before files.
	 *
	 * @param file1 the file1
	 * @param file2 the file2
	 * @return the int
	 */
	public int compareFiles(File file1, File file2) {
		int result = 0;
		
		// Folders are sorted among themselves, files among themselves, and any folder goes before
		// any file, in both orders.
		if( file1.isDirectory() && file2.isDirectory()) {
			switch( sortField) {
				// An unknown field falls through to the name comparison.
				default:
				case FILE_NAME:
					result = browser.compareByName(file1, file2);
					break;
				
				case FILE_NAME_IGNORE_CASE:
					result = browser.compareByNameIgnoreCase(file1, file2);
					break;
					
				case DATE_AND_TIME:
					result = browser.compareByDate(file1, file2);
					break;
					
				case FILE_SIZE:
					result = browser.compareBySize(file1, file2);
					break;
			}
			
			// Reversing only the sort result keeps folders first even in descending order.
			if( sortOrder == SortOrder.DESCENDING_ORDER) result = -result;			
		} else if( file1.isDirectory()) {
			// Mixed pairs return a fixed -1 or 1 that is never reversed by the sort order.
			result = -1;
		} else if( file2.isDirectory()) {
			result = 1;			
		} else {
			switch( sortField) {
				default:
				case FILE_NAME:
					result = browser.compareByName(file1, file2);
					break;
				
				case FILE_NAME_IGNORE_CASE:
					result = browser.compareByNameIgnoreCase(file1, file2);
					break;
					
				case DATE_AND_TIME:
					result = browser.compareByDate(file1, file2);
					break;
					
				case FILE_SIZE:
					result = browser.compareBySize(file1, file2);
					break;
			}
			
			if( sortOrder == SortOrder.DESCENDING_ORDER) result = -result;						
		}
		
		return result;
	}
	
	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(Object object1, Object object2) {
		// Anything other than File makes this throw ClassCastException.
		File f1 = (File) object1;
		File f2 = (File) object2;
		
		return compareFiles(f1, f2);				
	}
	
}
