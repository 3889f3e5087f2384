/*
 * Passes each click on its view to the editor fragment's zoomIn method, with no checks of its own.
 */
package com.evvelix.basic.editor;

import android.view.View;

class ZoomInClickListener implements View.OnClickListener {

	final SourceEditorFragment owner;

	ZoomInClickListener(SourceEditorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.zoomIn();
	}
}
