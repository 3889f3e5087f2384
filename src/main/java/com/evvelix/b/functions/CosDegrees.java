/*
 * Cosine of an angle given in degrees: create validates exactly one comparable argument and
 * returns a new instance, and evaluateDouble converts degrees to radians before calling Math.cos.
 */
package com.evvelix.b.functions;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;

public class CosDegrees implements DoubleExpression, Invocable {
	private Argument[] args = null;
	public CosDegrees() {
		this(null);
	}
	public CosDegrees(Argument[] args) {
		this.args = args;
	}
	@Override
	public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
		return create(args);
	}
	public CosDegrees create(Argument[] args) throws EvaluationException, InvalidArgumentException {
		ArgumentChecks.checkExactArguments(1,args);
		ArgumentChecks.checkArgumentIsComparable(0,args);
		return new CosDegrees(args);
	}
	@Override
	public double evaluateDouble() {
		// Dividing by 180/pi turns degrees into radians; 60 becomes about 1.0472 radians, whose
		// cosine is about 0.5 after floating-point rounding.
		return Math.cos(Coercions.toDouble(args[0])/(180.0/Math.PI));
	}
	@Override
	public String toString() {
		return Coercions.formatCall("COSD",args);
	}
}
