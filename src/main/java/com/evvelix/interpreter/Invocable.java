/*
 * Contract for values that can be called with an argument array and return another invocable,
 * surfacing argument, arity and evaluation failures as checked exceptions.
 */
package com.evvelix.interpreter;

import com.evvelix.expr.arguments.ArityException;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.ExpressionArgumentException;
import com.evvelix.expr.arguments.InvalidArgumentException;

public interface Invocable {
	
	Invocable invoke(Argument[] arguments) throws ExpressionArgumentException, EvaluationException, InvalidArgumentException, ArityException;

}
