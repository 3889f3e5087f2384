/*
 * Hyperbolic cosine: invoke delegates to create, which demands exactly one comparable argument and
 * wraps it in a new instance, and evaluateDouble coerces it to double and returns Math.cosh.
 */
package com.evvelix.b.functions;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;

public class Cosh implements DoubleExpression, Invocable {
	private Argument[] args = null;
	public Cosh() {
		this(null);
	}
	public Cosh(Argument[] args) {
		this.args = args;
	}
	@Override
	public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
		return create(args);
	}
	public Cosh create(Argument[] args) throws EvaluationException, InvalidArgumentException {
		ArgumentChecks.checkExactArguments(1,args);
		ArgumentChecks.checkArgumentIsComparable(0,args);
		return new Cosh(args);
	}
	@Override
	public double evaluateDouble() {
		// cosh is at least 1 for any finite input, is 1.0 at 0, and overflows to positive infinity
		// for large magnitudes such as 1000.
		return Math.cosh(Coercions.toDouble(args[0]));
	}
	@Override
	public String toString() {
		return Coercions.formatCall("COSH",args);
	}
}
