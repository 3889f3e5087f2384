/*
 * Turns an integer into a one-character string: create requires exactly one integer argument and
 * returns a new instance, and stringValue coerces it to int and decodes it as a single byte.
 */
package com.evvelix.math;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Invocable;
import com.evvelix.interpreter.Coercions;
import com.evvelix.b.expression.StringExpression;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;

public class ChrFunction implements Invocable,StringExpression {
	private Argument[] args = null;
	public ChrFunction() {
		this(null);
	}
	public ChrFunction(Argument[] args) {
		this.args = args;
	}
	@Override
	public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
		return create(args);
	}
	@Override
	public String stringValue() {
		int n = Coercions.toInt(args[0]);
		// The cast keeps only the low eight bits, so 65 and 321 both become byte 65. new
		// String(byte[]) decodes with the platform default charset, so 65 gives "A".
		byte[] b = new byte[] {(byte)n};
		return new String(b);
		
	}
	public ChrFunction create(Argument[] args) throws EvaluationException, InvalidArgumentException {
		ArgumentChecks.checkExactArguments(1,args);
		ArgumentChecks.checkArgumentIsInteger(0,args);
		return new ChrFunction(args);
	}
	@Override
	public String toString() {
		return Coercions.formatCall("CHR$",args);
	}
}
