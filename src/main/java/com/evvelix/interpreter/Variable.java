/*
 * Variable contract: an Argument that can be resolved and reports its Dimensions and index
 * expressions.
 */
package com.evvelix.interpreter;

import com.evvelix.b.ints.IntExpr;

public interface Variable
    extends Argument
{
    void resolve();
    Dimensions getDimensions();
    IntExpr[] getIndices();
}
