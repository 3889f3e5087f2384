/*
 * Extracts a substring from a 1-based start and a length. create requires three arguments, a
 * string then two integers, and returns a new instance. stringValue resolves each argument by
 * testing which expression interface it implements, evaluates it through that interface, then
 * calls substring.
 */
package com.evvelix.math;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Invocable;
import com.evvelix.interpreter.bytes.ByteExpr;
import com.evvelix.expr.shorts.ShortExpression;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.expr.longs.LongExpression;
import com.evvelix.b.floats.FloatExpr;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.b.expression.StringExpression;
import com.evvelix.ast.Expression;
import com.evvelix.interpreter.Coercions;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;

public class MidFunction implements Invocable,StringExpression {
	private Argument[] args = null;
	public MidFunction() {
		this(null);
	}
	public MidFunction(Argument[] args) {
		this.args = args;
	}
	@Override
	public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
		return create(args);
	}
	@Override
	public String stringValue() {
		// The starting values "" and 0 remain when an argument matches none of the tested types,
		// so such a string reads as empty and such a number as 0.
		Argument arg0 = args[0], arg1 = args[1], arg2 = args[2];
		String s0 = "";
		int index=0, length=0;
		// A string expression is read directly. Any other Expression is evaluated generically, and
		// a NumberFormatException from that conversion is replaced by one naming MID$.
		if(arg0 instanceof StringExpression) {
			s0 = ((StringExpression)arg0).stringValue();
		} else if(arg0 instanceof Expression) {
			try {
				s0 = ((Expression)arg0).evaluate().toStringValue();
			} catch(NumberFormatException nfe) {
				throw new NumberFormatException("calling MID$");
			}
		}
		// Numeric interfaces are tested from narrowest to widest and the first match wins. Long,
		// float and double results are cast to int, which truncates toward zero, so 2.9 becomes 2.
		if(arg1 instanceof ByteExpr) {
			index = ((ByteExpr)arg1).evaluateByte();
		} else if(arg1 instanceof ShortExpression) {
			index = ((ShortExpression)arg1).evaluateShort();
		} else if(arg1 instanceof IntExpr) {
			index = ((IntExpr)arg1).evaluate();
		} else if(arg1 instanceof LongExpression) {
			index = (int)((LongExpression)arg1).evaluateLong();
		} else if(arg1 instanceof FloatExpr) {
			index = (int)((FloatExpr)arg1).evaluateFloat();
		} else if(arg1 instanceof DoubleExpression) {
			index = (int)((DoubleExpression)arg1).evaluateDouble();
		} else if(arg1 instanceof Expression) {
			try {
				index = ((Expression)arg1).evaluate().toInteger();
			} catch(NumberFormatException nfe) {
				throw new NumberFormatException("calling MID$");
			}
		}
		// The length is resolved the same way. For ("HELLO", 2, 3) the substring runs from index 1
		// to 4 and gives "ELL"; a start below 1 or a span past the end makes substring throw
		// StringIndexOutOfBoundsException.
		if(arg2 instanceof ByteExpr) {
			length = ((ByteExpr)arg2).evaluateByte();
		} else if(arg2 instanceof ShortExpression) {
			length = ((ShortExpression)arg2).evaluateShort();
		} else if(arg2 instanceof IntExpr) {
			length = ((IntExpr)arg2).evaluate();
		} else if(arg2 instanceof LongExpression) {
			length = (int)((LongExpression)arg2).evaluateLong();
		} else if(arg2 instanceof FloatExpr) {
			length = (int)((FloatExpr)arg2).evaluateFloat();
		} else if(arg2 instanceof DoubleExpression) {
			length = (int)((DoubleExpression)arg2).evaluateDouble();
		} else if(arg2 instanceof Expression) {
			try {
				length = ((Expression)arg2).evaluate().toInteger();
			} catch(NumberFormatException nfe) {
				throw new NumberFormatException("calling MID$");
			}
		}
		// MID$ start positions are 1-based
		return s0.substring(index-1,index-1+length);
	}
	public MidFunction create(Argument[] args) throws EvaluationException, InvalidArgumentException {
		ArgumentChecks.checkExactArguments(3,args);
		ArgumentChecks.checkArgumentIsString(0,args);
		ArgumentChecks.checkArgumentIsInteger(1,args);
		ArgumentChecks.checkArgumentIsInteger(2,args);
		return new MidFunction(args);
	}
	@Override
	public String toString() {
		return Coercions.formatCall("MID$",args);
	}
}
