/*
 * Reads the number typed into the go-to-line field and asks the editor fragment to move to that
 * line.
 */
package com.evvelix.basic.editor;

import android.content.DialogInterface;
import android.widget.EditText;

class GotoLineListener implements DialogInterface.OnClickListener {

	final SourceEditorFragment owner;
	final EditText lineInput;

	GotoLineListener(SourceEditorFragment owner, EditText lineInput) {
		this.owner = owner;
		this.lineInput = lineInput;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String input = lineInput.getText().toString().trim();
		// Empty or non-numeric text such as "12a" makes parseInt throw, and the exception is
		// swallowed, so goToLine is not called.
		try {
			int lineNumber = Integer.parseInt(input);
			owner.goToLine(lineNumber);
		} catch (NumberFormatException e) {
			// Ignore invalid line numbers
		}
	}
}
