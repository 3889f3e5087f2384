/*
 * Copies view and menu-item ids from `R.id` in the `com.mobilebasic.freeversion` resources into
 * constants for this package. The fields stay in alphabetical order of resource name.
 */
package com.evvelix.filemanager;

import com.mobilebasic.freeversion.R;

public final class ViewIds {

	/**
	 * Each constant holds the same int as its `R.id` field. `help`, `settings`, `paste`,
	 * `folder_add` and `folder_up` share names with `DrawableIds` fields but are view ids, so the
	 * two classes must not be mixed.
	 */
	public final static int ascendingOrder = R.id.ascendingOrder;

	public final static int clearSelection = R.id.clearSelection;

	public final static int container = R.id.container;

	public final static int copySelectedItems = R.id.copySelectedItems;

	public final static int createFile = R.id.createFile;

	public final static int cutSelectedItems = R.id.cutSelectedItems;

	public final static int deleteSelectedItems = R.id.deleteSelectedItems;

	public final static int descendingOrder = R.id.descendingOrder;

	public final static int empty_trash = R.id.empty_trash;

	public final static int file_mode = R.id.file_mode;

	public final static int file_name = R.id.file_name;

	public final static int file_size = R.id.file_size;

	public final static int file_timestamp = R.id.file_timestamp;

	public final static int folder_add = R.id.folder_add;

	public final static int folder_up = R.id.folder_up;

	public final static int help = R.id.help;

	public final static int icon = R.id.icon;

	public final static int linearLayout = R.id.linearLayout;

	public final static int offers = R.id.offers;

	public final static int paste = R.id.paste;

	public final static int rateApp = R.id.rateApp;

	public final static int renameSelectedItem = R.id.renameSelectedItem;

	public final static int scrollView = R.id.scrollView;

	public final static int selectAll = R.id.selectAll;

	public final static int settings = R.id.settings;

	public final static int share = R.id.share;

	public final static int showHiddenFilesEnabled = R.id.showHiddenFilesEnabled;

	public final static int sortBy = R.id.sortBy;

	public final static int sortOrder = R.id.sortOrder;

	public final static int toolbarEnabled = R.id.toolbarEnabled;

	public final static int toolbarHintsEnabled = R.id.toolbarHintsEnabled;

}
