/*
 * Common node contract: evaluating an expression yields a Variant.
 */
package com.evvelix.ast;

import com.evvelix.interpreter.Argument;

public interface Expression extends Argument
{
Variant evaluate();
}
