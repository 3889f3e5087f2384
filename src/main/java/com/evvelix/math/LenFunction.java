/*
 * Reports the length of a string argument: create requires exactly one string argument and returns
 * a new instance holding it, and evaluate coerces it to a string and returns its length.
 */
package com.evvelix.math;

import com.evvelix.interpreter.Argument;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.interpreter.Invocable;
import com.evvelix.interpreter.Coercions;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;

public class LenFunction implements Invocable,IntExpr {
	private Argument[] args = null;
	public LenFunction() {
		this(null);
	}
	public LenFunction(Argument[] args) {
		this.args = args;
	}
	@Override
	public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
		return create(args);
	}
	public LenFunction create(Argument[] args) throws EvaluationException, InvalidArgumentException {
		ArgumentChecks.checkExactArguments(1,args);
		ArgumentChecks.checkArgumentIsString(0,args);
		return new LenFunction(args);
	}
	@Override
	public int evaluate() {
		// Length counts UTF-16 code units, so "abc" gives 3 and an empty string gives 0.
		return Coercions.toStringValue(args[0]).length();
	}
	@Override
	public String toString() {
		return Coercions.formatCall("LEN",args);
	}
}
