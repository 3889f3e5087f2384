/*
 * Unchecked exception carrying only a message text for program errors.
 */
package com.evvelix.interpreter;

public class ProgramException extends RuntimeException {

	public ProgramException(String text) {
		super(text);
	}
	
}
