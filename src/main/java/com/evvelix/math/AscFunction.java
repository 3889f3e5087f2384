/*
 * Returns the character code of a string's first character as an int: create requires exactly one
 * string argument and builds a new instance, and evaluate converts the argument to a string and
 * reads its first char.
 */
package com.evvelix.math;

import com.evvelix.interpreter.Argument;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.interpreter.Invocable;
import com.evvelix.interpreter.Coercions;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;

public class AscFunction implements Invocable,IntExpr {
	private Argument[] args = null;
	public AscFunction() {
		this(null);
	}
	public AscFunction(Argument[] args) {
		this.args = args;
	}
	@Override
	public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
		return create(args);
	}
	public AscFunction create(Argument[] args) throws EvaluationException, InvalidArgumentException {
		ArgumentChecks.checkExactArguments(1,args);
		ArgumentChecks.checkArgumentIsString(0,args);
		return new AscFunction(args);
	}
	@Override
	public int evaluate() {
		String s = Coercions.toStringValue(args[0]);
		// A null or empty string yields -1 instead of throwing; otherwise the first UTF-16 code
		// unit is returned, so "A" gives 65.
		return (s!=null && s.length()>0) ? (int)s.charAt(0) : -1;
	}
	@Override
	public String toString() {
		return Coercions.formatCall("ASC",args);
	}
}
