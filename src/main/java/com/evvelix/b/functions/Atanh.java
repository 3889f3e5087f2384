/*
 * Inverse hyperbolic tangent: create checks for exactly one comparable argument and returns a new
 * instance holding it, and evaluateDouble computes the value directly with a logarithm.
 */
package com.evvelix.b.functions;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;

public class Atanh implements DoubleExpression, Invocable {
	private Argument[] args = null;
	public Atanh() {
		this(null);
	}
	public Atanh(Argument[] args) {
		this.args = args;
	}
	@Override
	public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
		return create(args);
	}
	public Atanh create(Argument[] args) throws EvaluationException, InvalidArgumentException {
		ArgumentChecks.checkExactArguments(1,args);
		ArgumentChecks.checkArgumentIsComparable(0,args);
		return new Atanh(args);
	}
	@Override
	public double evaluateDouble() {
		double v = Coercions.toDouble(args[0]);
		// Uses 0.5 * ln((1+v)/(1-v)). For v = 0.5 the ratio is 3 and the result is about 0.5493; v
		// = 1 makes the ratio infinite, giving positive infinity, and beyond 1 the ratio turns
		// negative and the log gives NaN.
		return 0.5 * Math.log((1.0+v)/(1.0-v));
	}
	@Override
	public String toString() {
		return Coercions.formatCall("ATANH",args);
	}
}
