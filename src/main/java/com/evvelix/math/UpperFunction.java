/*
 * Upper-cases a string: create requires exactly one string argument and returns a new instance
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

public class UpperFunction implements Invocable,StringExpression {
	private Argument[] args = null;
	public UpperFunction() {
		this(null);
	}
	public UpperFunction(Argument[] args) {
		this.args = args;
	}
	@Override
	public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
		return create(args);
	}
	@Override
	public String stringValue() {
		// toUpperCase with no argument follows the default locale and can change the length, as
		// "ß" becomes "SS"; "abc" gives "ABC".
		return Coercions.toStringValue(args[0]).toUpperCase();
	}
	public UpperFunction create(Argument[] args) throws EvaluationException, InvalidArgumentException {
		ArgumentChecks.checkExactArguments(1,args);
		ArgumentChecks.checkArgumentIsString(0,args);
		return new UpperFunction(args);
	}
	@Override
	public String toString() {
		return Coercions.formatCall("UPPER$",args);
	}
}
