/*
 * Lists the error kinds the interpreter reports, from a stopped run to type, argument-count and
 * argument-type mismatches.
 */
package com.evvelix.interpreter;

public enum ErrorCode {

	//errors
	Break,
	BooleanExpected,
	ByteExpected,
	ShortExpected,
	IntegerExpected,
	LongExpected,
	FloatExpected,
	DoubleExpected,
	ComplexExpected,
	StringExpected,
	ObjectExpected,
	VariantExpected,
	IncompatibleTypes,
	IncorrectNumberOfArguments,
	IncompatibleArgumentTypes,
	VariantTypeUndefined,
	
}
