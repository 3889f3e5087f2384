/*
 * Contract for arguments that evaluate to a primitive long.
 */
package com.evvelix.expr.longs;

import com.evvelix.interpreter.Argument;

public interface LongExpression extends Argument {
    long evaluateLong();
}
