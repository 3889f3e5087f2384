/*
 * Copies the `R.drawable` ids from the `com.mobilebasic.freeversion` resources into constants for
 * this package, so code such as `FileIcons` refers to icons without importing that `R` class. The
 * fields are kept in alphabetical order of resource name.
 */
package com.evvelix.filemanager;

import com.mobilebasic.freeversion.R;

public final class DrawableIds {

	/**
	 * Each constant holds the same int as its `R.drawable` field. `help`, `settings`, `paste`,
	 * `folder_add` and `folder_up` share names with `ViewIds` fields but are drawable ids, not
	 * view ids, so the two classes must not be mixed.
	 */
	public final static int bas = R.drawable.bas;

	public final static int clean = R.drawable.clean;

	public final static int conference = R.drawable.conference;

	public final static int copy = R.drawable.copy;

	public final static int create = R.drawable.create;

	public final static int csv = R.drawable.csv;

	public final static int cut = R.drawable.cut;

	public final static int delete = R.drawable.delete;

	public final static int doc = R.drawable.doc;

	public final static int dpi = R.drawable.dpi;

	/**
	 * `FileIcons` uses this icon for `.dsx` files.
	 */
	public final static int droidsheet = R.drawable.droidsheet;

	public final static int folder = R.drawable.folder;

	public final static int folder_add = R.drawable.folder_add;

	public final static int folder_up = R.drawable.folder_up;

	public final static int gif = R.drawable.gif;

	public final static int help = R.drawable.help;

	public final static int home = R.drawable.home;

	public final static int htm = R.drawable.htm;

	public final static int ic_action_share = R.drawable.ic_action_share;

	public final static int jpg = R.drawable.jpg;

	public final static int key = R.drawable.key;

	public final static int lzw = R.drawable.lzw;

	public final static int memory_card = R.drawable.memory_card;

	public final static int mp3 = R.drawable.mp3;

	public final static int mpg = R.drawable.mpg;

	public final static int paste = R.drawable.paste;

	public final static int pda_mobile_tel = R.drawable.pda_mobile_tel;

	public final static int pdf = R.drawable.pdf;

	public final static int png = R.drawable.png;

	public final static int procalc = R.drawable.procalc;

	public final static int product_register = R.drawable.product_register;

	public final static int rename = R.drawable.rename;

	public final static int settings = R.drawable.settings;

	public final static int sheet = R.drawable.sheet;

	public final static int star = R.drawable.star;

	/**
	 * `FileIcons` shows this icon for any directory named `Trash`, the folder
	 * `FileUtils.moveToTrash` creates.
	 */
	public final static int trash = R.drawable.trash;

	public final static int trash_delete = R.drawable.trash_delete;

	public final static int txt = R.drawable.txt;

	/**
	 * Fallback icon in `FileIcons` for files whose extension matches no entry.
	 */
	public final static int unknown_file_type_icon = R.drawable.unknown_file_type_icon;

	public final static int wav = R.drawable.wav;

	public final static int wmv = R.drawable.wmv;

	public final static int xml = R.drawable.xml;

	public final static int zip = R.drawable.zip;

}
