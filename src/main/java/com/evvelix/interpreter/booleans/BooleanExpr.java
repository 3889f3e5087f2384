/*
 * Contract for expressions that yield a boolean through evaluateBoolean; it extends Argument.
 */
package com.evvelix.interpreter.booleans;

import com.evvelix.interpreter.Argument;

public interface BooleanExpr extends Argument {
	
	boolean evaluateBoolean();

}
