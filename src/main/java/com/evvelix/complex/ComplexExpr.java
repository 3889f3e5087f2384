/*
 * The common type for complex-valued expression nodes: each is also an Argument and yields a
 * Complex when evaluated.
 */
package com.evvelix.complex;

import com.evvelix.interpreter.Argument;

public interface ComplexExpr extends Argument {

    Complex evaluate();

}
