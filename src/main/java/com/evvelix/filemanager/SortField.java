/*
 * Fields the file list can be sorted by, read from settings in refreshList.
 */
package com.evvelix.filemanager;

public enum SortField {
	FILE_NAME,
	FILE_NAME_IGNORE_CASE,
	DATE_AND_TIME,
	FILE_SIZE
}
