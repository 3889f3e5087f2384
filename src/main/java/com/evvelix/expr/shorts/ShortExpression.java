/*
 * Contract for arguments that evaluate to a primitive short.
 */
package com.evvelix.expr.shorts;

import com.evvelix.interpreter.Argument;

public interface ShortExpression extends Argument {
    short evaluateShort();
}
