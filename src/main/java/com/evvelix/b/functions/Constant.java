/*
 * Looks up a named numeric constant at evaluation time. A static table maps each name to a Double,
 * and create requires exactly one string argument. evaluateDouble converts that argument to a
 * string and returns the matching entry, or throws when the name is absent.
 */
package com.evvelix.b.functions;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.interpreter.ProgramThrowable;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;

import java.util.Hashtable;

public class Constant implements DoubleExpression, Invocable {
	/**
	 * Shared by every instance and filled once by the static initializer; String keys compare
	 * case-sensitively, so "g" and "G" are separate entries.
	 */
	private static Hashtable constants = new Hashtable();
	static {
		constants.put("pi",new Double(Math.PI));
		constants.put("E",new Double(Math.E));
		constants.put("+Inf",new Double(Double.POSITIVE_INFINITY));
		constants.put("-Inf",new Double(Double.NEGATIVE_INFINITY));
		constants.put("G",new Double(6.6725985E-11));
		constants.put("g",new Double(9.81));
		constants.put("C",new Double(2.99792458E8));
		constants.put("eV",new Double(1.6021773349E-19));
	}
	private Argument[] args = null;
	public Constant() {
		this(null);
	}
	public Constant(Argument[] args) {
		this.args = args;
	}
	@Override
	public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
		return create(args);
	}
	public Constant create(Argument[] args) throws EvaluationException, InvalidArgumentException {
		ArgumentChecks.checkExactArguments(1,args);
		ArgumentChecks.checkArgumentIsString(0,args);
		// Only the argument's kind is checked here; whether the name exists is checked in
		// evaluateDouble.
		return new Constant(args);
	}
	@Override
	public double evaluateDouble() {
		String name = Coercions.toStringValue(args[0]);
		Double value = (Double)constants.get(name);
		// An unknown name raises ProgramThrowable with the name in its message, e.g. "Undefined
		// constant: PI", since only lowercase "pi" is stored.
		if(value==null) {
			throw new ProgramThrowable(null,0,String.format("Undefined constant: %s",name));
		} else {
			return value.doubleValue();
		}
	}
	@Override
	public String toString() {
		return Coercions.formatCall("CONSTANT",args);
	}
}
