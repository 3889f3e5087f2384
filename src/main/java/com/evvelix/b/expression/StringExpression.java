/*
 * Marks an interpreter argument that evaluates to a Java String.
 */
package com.evvelix.b.expression;

import com.evvelix.interpreter.Argument;

public interface StringExpression extends Argument {
    public String stringValue();
}
