/*
 * Copies the layout resource ids from the `com.mobilebasic.freeversion` resources into constants
 * for this package, so callers avoid importing that `R` class.
 */
package com.evvelix.filemanager;

import com.mobilebasic.freeversion.R;

public final class LayoutIds {

	public final static int actionbar_spinner = R.layout.actionbar_spinner;

	public final static int actionbar_spinner_dropdown = R.layout.actionbar_spinner_dropdown;

	public final static int filemanager_activity = R.layout.filemanager_activity;

	public final static int filemanager_list_layout = R.layout.filemanager_list_layout;

	public final static int settings_activity = R.layout.settings_activity;

	public final static int settings_fragment = R.layout.settings_fragment;

}
