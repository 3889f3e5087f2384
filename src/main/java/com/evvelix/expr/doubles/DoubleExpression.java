/*
 * Argument that yields a double; the double-valued expression nodes implement it.
 */
package com.evvelix.expr.doubles;

import com.evvelix.interpreter.Argument;

public interface DoubleExpression extends Argument {
    public double evaluateDouble();
}
