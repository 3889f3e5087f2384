/*
 * Cotangent of a radian angle: create checks for exactly one comparable argument and returns a new
 * instance holding it, and evaluateDouble computes the reciprocal of Math.tan.
 */
package com.evvelix.b.functions;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;

public class Cot implements DoubleExpression, Invocable {
	private Argument[] args = null;
	public Cot() {
		this(null);
	}
	public Cot(Argument[] args) {
		this.args = args;
	}
	@Override
	public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
		return create(args);
	}
	public Cot create(Argument[] args) throws EvaluationException, InvalidArgumentException {
		ArgumentChecks.checkExactArguments(1,args);
		ArgumentChecks.checkArgumentIsComparable(0,args);
		return new Cot(args);
	}
	@Override
	public double evaluateDouble() {
		// Computed as 1/tan(x), so pi/4 gives about 1.0. An input of 0 makes tan return 0.0, and
		// the double division yields positive infinity rather than throwing.
		return 1.0 / Math.tan(Coercions.toDouble(args[0]));
	}
	@Override
	public String toString() {
		return Coercions.formatCall("COT",args);
	}
}
