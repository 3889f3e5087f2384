/*
 * Strips leading and trailing whitespace from a string: create requires exactly one string
 * argument and returns a new instance holding it, and stringValue coerces the argument to a string
 * and trims it.
 */
package com.evvelix.math;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Invocable;
import com.evvelix.interpreter.Coercions;
import com.evvelix.b.expression.StringExpression;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;

public class TrimFunction implements Invocable,StringExpression {
	private Argument[] args = null;
	public TrimFunction() {
		this(null);
	}
	public TrimFunction(Argument[] args) {
		this.args = args;
	}
	@Override
	public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
		return create(args);
	}
	@Override
	public String stringValue() {
		// String.trim removes characters with codes up to U+0020 from both ends, so "  a b \t"
		// gives "a b" and inner spaces stay.
		return Coercions.toStringValue(args[0]).trim();
	}
	public TrimFunction create(Argument[] args) throws EvaluationException, InvalidArgumentException {
		ArgumentChecks.checkExactArguments(1,args);
		ArgumentChecks.checkArgumentIsString(0,args);
		return new TrimFunction(args);
	}
	@Override
	public String toString() {
		return Coercions.formatCall("TRIM$",args);
	}
}
