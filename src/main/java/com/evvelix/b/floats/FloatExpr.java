/*
 * Argument that can be evaluated to a Java float on demand.
 */
package com.evvelix.b.floats;

import com.evvelix.interpreter.Argument;

public interface FloatExpr extends Argument
{
    float evaluateFloat();
}
