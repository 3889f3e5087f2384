/*
 * Passes each click on its view to the editor fragment's zoomOut method, with no checks of its
 * own.
 */
package com.evvelix.basic.editor;

import android.view.View;

class ZoomOutClickListener implements View.OnClickListener {

	final SourceEditorFragment owner;

	ZoomOutClickListener(SourceEditorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.zoomOut();
	}
}
