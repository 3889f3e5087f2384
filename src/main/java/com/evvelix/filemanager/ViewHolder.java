package com.evvelix.filemanager;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The Class ViewHolder.
 */
class ViewHolder {
	
	/** The name. */
	TextView name;
	
	/** The mode. */
	TextView mode;
	
	/** The size. */
	TextView size;
	
	/** The timestamp. */
	TextView timestamp;
	
	/** The icon. */
	ImageView icon;
}
