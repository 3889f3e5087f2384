/*
 * Returns the trailing part of a string: create demands exactly two arguments, a string then an
 * integer count, and returns a new instance, and stringValue keeps the last count characters.
 */
package com.evvelix.math;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Invocable;
import com.evvelix.interpreter.Coercions;
import com.evvelix.b.expression.StringExpression;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;

public class RightFunction implements Invocable,StringExpression {
	private Argument[] args = null;
	public RightFunction() {
		this(null);
	}
	public RightFunction(Argument[] args) {
		this.args = args;
	}
	@Override
	public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
		return create(args);
	}
	@Override
	public String stringValue() {
		String s = Coercions.toStringValue(args[0]);
		int count = Coercions.toInt(args[1]);
		// The start index is length minus count, so ("HELLO", 3) starts at 2 and gives "LLO", and
		// a count of 0 gives "". A negative count, or one above the length, makes substring throw
		// StringIndexOutOfBoundsException.
		return s.substring(s.length()-count);
	}
	public RightFunction create(Argument[] args) throws EvaluationException, InvalidArgumentException {
		ArgumentChecks.checkExactArguments(2,args);
		ArgumentChecks.checkArgumentIsString(0,args);
		ArgumentChecks.checkArgumentIsInteger(1,args);
		return new RightFunction(args);
	}
	@Override
	public String toString() {
		return Coercions.formatCall("RIGHT$",args);
	}
}
