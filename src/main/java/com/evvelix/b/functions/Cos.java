/*
 * Cosine of a radian angle: invoke passes its arguments to create, which accepts exactly one
 * comparable argument and returns a new instance holding it, and evaluateDouble coerces that
 * argument to double and returns Math.cos of it.
 */
package com.evvelix.b.functions;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;

public class Cos implements DoubleExpression, Invocable {
	private Argument[] args = null;
	public Cos() {
		this(null);
	}
	public Cos(Argument[] args) {
		this.args = args;
	}
	@Override
	public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
		return create(args);
	}
	public Cos create(Argument[] args) throws EvaluationException, InvalidArgumentException {
		ArgumentChecks.checkExactArguments(1,args);
		ArgumentChecks.checkArgumentIsComparable(0,args);
		return new Cos(args);
	}
	@Override
	public double evaluateDouble() {
		// The argument is taken as radians, so pi gives -1.0 and 0 gives 1.0.
		return Math.cos(Coercions.toDouble(args[0]));
	}
	@Override
	public String toString() {
		return Coercions.formatCall("COS",args);
	}
}
