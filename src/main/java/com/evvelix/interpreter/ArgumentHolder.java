/*
 * Lets an object expose the Argument values it holds as one array.
 */
package com.evvelix.interpreter;

public interface ArgumentHolder {
	Argument[] getArguments();
}
