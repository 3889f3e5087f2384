/*
 * OK-button handler for the editor's missing-MAIN start alert; onClick does nothing, so clicking
 * just closes the alert.
 */
package com.evvelix.mobilebasic;

import android.content.DialogInterface;

class StartErrorDismissListener implements DialogInterface.OnClickListener {
	
	final EditorFragment fragment;

	StartErrorDismissListener(final EditorFragment fragment) {
		this.fragment = fragment;
	}
	
	public void onClick(final DialogInterface dialog, final int which) {
	}
	
}
