/*
 * Returns the leading part of a string: create demands exactly two arguments, a string then an
 * integer count, and returns a new instance, and stringValue takes the substring from index 0 up
 * to that count.
 */
package com.evvelix.math;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Invocable;
import com.evvelix.interpreter.Coercions;
import com.evvelix.b.expression.StringExpression;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;

public class LeftFunction implements Invocable,StringExpression {
	private Argument[] args = null;
	public LeftFunction() {
		this(null);
	}
	public LeftFunction(Argument[] args) {
		this.args = args;
	}
	@Override
	public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
		return create(args);
	}
	@Override
	public String stringValue() {
		// substring(0, n) returns the first n characters, so ("HELLO", 2) gives "HE" and a count
		// of 0 gives "". A count below 0 or above the string length makes substring throw
		// StringIndexOutOfBoundsException.
		return Coercions.toStringValue(args[0]).substring(0,Coercions.toInt(args[1]));
	}
	public LeftFunction create(Argument[] args) throws EvaluationException, InvalidArgumentException {
		ArgumentChecks.checkExactArguments(2,args);
		ArgumentChecks.checkArgumentIsString(0,args);
		ArgumentChecks.checkArgumentIsInteger(1,args);
		return new LeftFunction(args);
	}
	@Override
	public String toString() {
		return Coercions.formatCall("LEFT$",args);
	}
}
