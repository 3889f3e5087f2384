/*
 * Arc tangent in degrees: invoke delegates to create, which requires exactly one comparable
 * argument and wraps it in a new instance, and evaluateDouble coerces it to double and converts
 * Math.atan's radian result.
 */
package com.evvelix.b.functions;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;

public class AtanDegrees implements DoubleExpression, Invocable {
	private Argument[] args = null;
	public AtanDegrees() {
		this(null);
	}
	public AtanDegrees(Argument[] args) {
		this.args = args;
	}
	@Override
	public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
		return create(args);
	}
	public AtanDegrees create(Argument[] args) throws EvaluationException, InvalidArgumentException {
		ArgumentChecks.checkExactArguments(1,args);
		ArgumentChecks.checkArgumentIsComparable(0,args);
		return new AtanDegrees(args);
	}
	@Override
	public double evaluateDouble() {
		// Math.atan returns radians between -pi/2 and pi/2, so after multiplying by 180/pi the
		// result lies between -90 and 90; an input of 1 gives 45.0.
		return Math.atan(Coercions.toDouble(args[0])) * (180.0 / Math.PI);
	}
	@Override
	public String toString() {
		return Coercions.formatCall("ATAND",args);
	}
}
