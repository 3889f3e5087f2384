/*
 * Computes a two-argument arc tangent in degrees. invoke hands its arguments to create, which
 * checks for exactly two comparable arguments and returns a new instance holding them.
 * evaluateDouble then coerces both to double and applies Math.atan2.
 */
package com.evvelix.b.functions;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;

public class Atan2Degrees implements DoubleExpression, Invocable {
	private Argument[] args = null;
	/**
	 * This form holds no arguments, so it only serves to call invoke or create.
	 */
	public Atan2Degrees() {
		this(null);
	}
	public Atan2Degrees(Argument[] args) {
		this.args = args;
	}
	@Override
	public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
		return create(args);
	}
	public Atan2Degrees create(Argument[] args) throws EvaluationException, InvalidArgumentException {
		ArgumentChecks.checkExactArguments(2,args);
		ArgumentChecks.checkArgumentIsComparable(0,args);
		ArgumentChecks.checkArgumentIsComparable(1,args);
		return new Atan2Degrees(args);
	}
	@Override
	public double evaluateDouble() {
		// The first argument is y and the second x, and the radian result is scaled by 180/pi. For
		// (1, 1) atan2 gives pi/4, so the result is 45.0; results lie between -180 and 180.
		return Math.atan2(Coercions.toDouble(args[0]),Coercions.toDouble(args[1])) * (180.0 / Math.PI);
	}
	@Override
	public String toString() {
		return Coercions.formatCall("ATAN2D",args);
	}
}
