/*
 * Argument that can be evaluated to a Java int on demand.
 */
package com.evvelix.b.ints;

import com.evvelix.interpreter.Argument;

public interface IntExpr extends Argument
{
	public int evaluate();
}
