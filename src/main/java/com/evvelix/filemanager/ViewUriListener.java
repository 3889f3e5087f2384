package com.evvelix.filemanager;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the configured URI in a viewer activity, if one is installed.
 */
class ViewUriListener implements DialogInterface.OnClickListener {

	/** The activity. */
	final FileManagerActivity activity;
	
	/**
	 * Instantiates a new view uri listener.
	 *
	 * @param activity the activity
	 */
	ViewUriListener(FileManagerActivity activity) {
		// The activity is kept to start the viewer from it.
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		Uri uri = Uri.parse(FileManagerSettings.getRateAppUrl());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			activity.startActivity(intent);
		} catch( ActivityNotFoundException e) {}						
	}

}
