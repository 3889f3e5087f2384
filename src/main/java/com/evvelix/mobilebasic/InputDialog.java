package com.evvelix.mobilebasic;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.mobilebasic.freeversion.R;

/**
 * This class implements the dialog that asks the user to input data needed for runtime input.
 */
class InputDialog extends AlertDialog implements DialogInterface.OnClickListener {
	/**
	 * Field to label this class; nothing else in the class reads it.
	 */
	private final String className = this.getClass().getName();

	// value stores the resulting value of the dialog once it has been confirmed
	private EditText inputField = null;
	private String value = null;
	private boolean confirmed = false;

	/**
	 * @param context context the dialog runs in
	 * @param title   dialog title
	 * @param initialText initial text of the input field
	 */
	InputDialog(Context context, String title, String initialText) {
		super(context);
		setTitle(title);
		// Holds the initial text until onCreate copies it into the field; if never confirmed,
		// getValue still returns this initial text.
		value = initialText;
		LayoutInflater inflater = this.getLayoutInflater();
		if (inflater != null) {
			// The inflated layout must contain an EditText with id input, or OK cannot confirm.
			View view = inflater.inflate(R.layout.input, null);
			if (view != null) {
				setView(view);
			}
		}
		setButton(DialogInterface.BUTTON_POSITIVE, context.getText(android.R.string.ok), this);
		setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(android.R.string.cancel), this);
	}

	/**
	 * isConfirmed
	 * 
	 * @return true if dialog dismissed "OK"
	 */
	boolean isConfirmed() {
		return confirmed;
	}
	
	/**
	 * getValue
	 * 
	 * @return String representing the text present in the dialog
	 */
	String getValue() {
		return value;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The same listener serves both buttons; anything but OK clears confirmation.
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			// retrieve the string from the text field
			inputField = (EditText) findViewById(R.id.input);
			// If the field is missing, OK leaves confirmed false and value unchanged.
			if (inputField != null) {
				value = inputField.getText().toString();
				confirmed = true;
			}
			break;
		default:
			confirmed = false;
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// findViewById only works after super.onCreate has installed the view, so the initial text
		// is set here, not in the constructor.
		inputField = (EditText) findViewById(R.id.input);
		if (inputField != null && value != null) {
			inputField.setText(value);
		}
	}
}
