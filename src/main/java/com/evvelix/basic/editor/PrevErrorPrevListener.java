package com.evvelix.basic.editor;

import android.content.DialogInterface;

/**
 * Previous-error button of the dialog that showPrevError opens; steps back to the previous error.
 */
class PrevErrorPrevListener implements DialogInterface.OnClickListener {

	final SourceEditorFragment owner;

	PrevErrorPrevListener(SourceEditorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Repeated presses keep stepping back through showPrevError, one error per click.
		owner.showPrevError();
	}
}
