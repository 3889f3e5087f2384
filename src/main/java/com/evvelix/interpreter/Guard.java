/*
 * Single check that ExecutionGuard asks to decide whether execution may continue.
 */
package com.evvelix.interpreter;

public interface Guard
{
    boolean isAllowed();
}
