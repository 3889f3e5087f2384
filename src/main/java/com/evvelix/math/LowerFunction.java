/*
 * Lower-cases a string: create requires exactly one string argument and returns a new instance
 * holding it, and stringValue coerces the argument to a string and converts it.
 */
package com.evvelix.math;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Invocable;
import com.evvelix.interpreter.Coercions;
import com.evvelix.b.expression.StringExpression;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;

public class LowerFunction implements Invocable,StringExpression {
	private Argument[] args = null;
	public LowerFunction() {
		this(null);
	}
	public LowerFunction(Argument[] args) {
		this.args = args;
	}
	@Override
	public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
		return create(args);
	}
	@Override
	public String stringValue() {
		// toLowerCase with no argument uses the default locale, so results for some letters depend
		// on it; "AbC" gives "abc".
		return Coercions.toStringValue(args[0]).toLowerCase();
	}
	public LowerFunction create(Argument[] args) throws EvaluationException, InvalidArgumentException {
		ArgumentChecks.checkExactArguments(1,args);
		ArgumentChecks.checkArgumentIsString(0,args);
		return new LowerFunction(args);
	}
	@Override
	public String toString() {
		return Coercions.formatCall("LOWER$",args);
	}
}
