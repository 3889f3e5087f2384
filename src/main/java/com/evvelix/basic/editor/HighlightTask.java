/*
 * Runnable that reapplies syntax highlighting over the whole editor text, from 0 to its length,
 * then resets sourceChanged.
 */
package com.evvelix.basic.editor;

import android.text.Editable;

class HighlightTask implements Runnable {

	final SourceEditorFragment owner;

	HighlightTask(SourceEditorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Editable text = owner.editor.getEditableText();
		// With no editable text, highlighting is skipped but the flag is still reset.
		if (text != null) {
			owner.highlightSyntax(text, 0, text.length());
		}
		owner.sourceChanged = false;
	}
}
