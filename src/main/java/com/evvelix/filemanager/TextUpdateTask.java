/*
 * Runnable that, when run, sets the activity's progressText to the string captured at
 * construction.
 */
package com.evvelix.filemanager;

class TextUpdateTask implements Runnable {

	final FileManagerActivity activity;
	final String text;

	TextUpdateTask (FileManagerActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}
	
	@Override
	public void run() {
		activity.progressText.setText(text);
	}

}
