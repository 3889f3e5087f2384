package com.evvelix.basic.editor;

/**
 * Encapsulates the fact a change has been made to the text: the old text at an offset was replaced by the new text.
 */
public class TextChange {
	/**
	 * Offset in the edited text where the replacement starts; oldText is what was removed there
	 * and newText what was inserted.
	 */
	private int mOffset;
	private CharSequence mOldText;
	private CharSequence mNewText;

	TextChange(int offset, CharSequence oldText, CharSequence newText) {
		mOffset = offset;
		mOldText = oldText;
		mNewText = newText;
	}

	/**
	 * Package-private accessors, so only editor classes read a recorded change.
	 */
	int getOffset() {
		return mOffset;
	}

	CharSequence getOldText() {
		return mOldText;
	}

	CharSequence getNewText() {
		return mNewText;
	}

	@Override
	public String toString() {
		return "mOffset=" + mOffset + ", mOldText=" + mOldText + ", mNewText=" + mNewText;
	}
}
