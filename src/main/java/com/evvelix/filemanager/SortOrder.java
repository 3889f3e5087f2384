/*
 * Sort direction read from settings alongside SortField when refreshList sorts.
 */
package com.evvelix.filemanager;

public enum SortOrder {
	ASCENDING_ORDER,
	DESCENDING_ORDER
}
