/*
 * Converts one argument of any kind to its string form. create only checks that exactly one
 * argument is passed. stringValue picks a conversion by testing the argument against expression
 * interfaces in a fixed order and evaluating it through the first that matches.
 */
package com.evvelix.math;

import com.evvelix.b.expression.StringExpression;
import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.interpreter.bytes.ByteExpr;
import com.evvelix.interpreter.Argument;
import com.evvelix.expr.shorts.ShortExpression;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.expr.longs.LongExpression;
import com.evvelix.b.floats.FloatExpr;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.complex.ComplexExpr;
import com.evvelix.ast.Expression;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;

public class StrFunction implements Invocable,StringExpression {
	private Argument[] args = null;
	public StrFunction() {
		this(null);
	}
	public StrFunction(Argument[] args) {
		this.args = args;
	}
	@Override
	public Invocable invoke(Argument[] args) throws EvaluationException {
		return create(args);
	}
	@Override
	public String stringValue() {
		Argument arg = args[0];
		// The empty string is returned when the argument matches none of the tested interfaces.
		String s = "";
		// When an argument implements several of these interfaces, the first match decides:
		// booleans come before numbers, and the generic Expression comes last.
		if(arg instanceof BooleanExpr) {
			s = Boolean.toString(((BooleanExpr)arg).evaluateBoolean());
		} else if(arg instanceof ByteExpr) {
			s = Byte.toString(((ByteExpr)arg).evaluateByte());
		} else if(arg instanceof ShortExpression) {
			s = Short.toString(((ShortExpression)arg).evaluateShort());
		} else if(arg instanceof IntExpr) {
			s = Integer.toString(((IntExpr)arg).evaluate());
		} else if(arg instanceof LongExpression) {
			s = Long.toString(((LongExpression)arg).evaluateLong());
		} else if(arg instanceof FloatExpr) {
			// Float and Double toString switch to exponent form for large values, so 1.0E10 prints
			// as "1.0E10" while 1.0 prints as "1.0".
			s = Float.toString(((FloatExpr)arg).evaluateFloat());
		} else if(arg instanceof DoubleExpression) {
			s = Double.toString(((DoubleExpression)arg).evaluateDouble());
		} else if(arg instanceof ComplexExpr) {
			s = ((ComplexExpr)arg).evaluate().toString();
		} else if(arg instanceof StringExpression) {
			s = ((StringExpression)arg).stringValue();
		} else if(arg instanceof Expression) {
			// A NumberFormatException from the generic conversion is replaced by one naming STR$,
			// dropping the original message.
			try {
				s = ((Expression)arg).evaluate().toStringValue();
			} catch(NumberFormatException nfe) {
				throw new NumberFormatException("calling STR$");
			}
		}
		return s;
	}
	public StrFunction create(Argument[] args) throws EvaluationException {
		ArgumentChecks.checkExactArguments(1,args);
		return new StrFunction(args);
	}
	@Override
	public String toString() {
		return Coercions.formatCall("STR$",args);
	}
}
