/*
 * Implements the built-in VAL as both an Invocable factory and a double-valued expression. The
 * instance made with no arguments acts as the prototype. invoke checks for exactly one string
 * argument and returns a new instance holding it, and evaluateDouble parses that argument's text
 * each time it is evaluated.
 */
package com.evvelix.basic.library.strings;

import com.evvelix.interpreter.Argument;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.interpreter.Invocable;
import com.evvelix.interpreter.Coercions;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;

/**
 * Builtin VAL reading the number a string holds, the inverse of STR$.
 */
public class ValFunction implements Invocable,DoubleExpression {
	/**
	 * Null in the prototype; only instances made by create hold an argument, which evaluateDouble
	 * reads.
	 */
	private Argument[] args = null;
	public ValFunction() {
		this(null);
	}
	public ValFunction(Argument[] args) {
		this.args = args;
	}
	@Override
	public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
		return create(args);
	}
	public ValFunction create(Argument[] args) throws EvaluationException, InvalidArgumentException {
		ArgumentChecks.checkExactArguments(1,args);
		ArgumentChecks.checkArgumentIsString(0,args);
		return new ValFunction(args);
	}
	@Override
	public double evaluateDouble() {
		try {
			// The text is trimmed first, so " 42 " gives 42.0, and Double.parseDouble also accepts
			// forms such as 1e3.
			return Double.parseDouble(Coercions.toStringValue(args[0]).trim());
		} catch(NumberFormatException nfe) {
			// Text such as "abc" is rethrown with a message naming VAL instead of returning 0.
			throw new NumberFormatException("calling VAL");
		}
	}
	@Override
	public String toString() {
		return Coercions.formatCall("VAL",args);
	}
}
