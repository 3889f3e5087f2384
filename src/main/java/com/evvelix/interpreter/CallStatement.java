/*
 * Statement that evaluates one Argument only for its side effects and throws the result away, as a
 * CALL line does. execute tests the argument against the expression types in a fixed order and
 * calls the evaluator of the first type that matches. An argument that matches none of the types
 * is not evaluated.
 */
package com.evvelix.interpreter;

import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.interpreter.bytes.ByteExpr;
import com.evvelix.b.floats.FloatExpr;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.b.expression.StringExpression;
import com.evvelix.b.script.Executable;
import com.evvelix.complex.ComplexExpr;
import com.evvelix.ast.Expression;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.expr.longs.LongExpression;
import com.evvelix.expr.shorts.ShortExpression;

public class CallStatement extends Statement {

	/**
	 * The argument that execute runs; its runtime type picks which evaluation method is called.
	 */
	private Argument target;

	public CallStatement(String source, int lineNumber, Argument target) {
		super(source, lineNumber);
		this.target = target;
	}

	@Override
	public void execute() {
		// Order matters: the typed expression interfaces are tested before the general Expression
		// and Executable. An object that implements several of them is evaluated only once,
		// through the first match, so a BooleanExpr that is also an Expression gets
		// evaluateBoolean.
		if (target instanceof BooleanExpr) {
			((BooleanExpr)target).evaluateBoolean();
		} else if (target instanceof ByteExpr) {
			((ByteExpr)target).evaluateByte();
		} else if (target instanceof ShortExpression) {
			((ShortExpression)target).evaluateShort();
		} else if (target instanceof IntExpr) {
			((IntExpr)target).evaluate();
		} else if (target instanceof LongExpression) {
			((LongExpression)target).evaluateLong();
		} else if (target instanceof FloatExpr) {
			((FloatExpr)target).evaluateFloat();
		} else if (target instanceof DoubleExpression) {
			((DoubleExpression)target).evaluateDouble();
		} else if (target instanceof StringExpression) {
			((StringExpression)target).stringValue();
		} else if (target instanceof ComplexExpr) {
			((ComplexExpr)target).evaluate();
		} else if (target instanceof Expression) {
			((Expression)target).evaluate();
		} else if (target instanceof Executable) {
			((Executable)target).execute();
		}
	}

	@Override
	public String toString() {
		// target must be non-null here, because its toString is called directly; the text is CALL
		// followed by the argument's own text.
		return  "CALL " + target.toString();
	}
}
