/*
 * Contract for expressions that yield a byte through evaluateByte; it extends Argument.
 */
package com.evvelix.interpreter.bytes;

import com.evvelix.interpreter.Argument;

public interface ByteExpr extends Argument {

	byte evaluateByte();

}
