/*
 * Float assignment statement: execute stores the float expression's value into the referenced
 * variable or element, and toString prints it as 'target = value;'.
 */
package com.evvelix.b.floats;

import com.evvelix.interpreter.Statement;

public class FloatAssign extends Statement
{
	private FloatReference target;
	private FloatExpr      value;

	@Override
	public String toString()
	{
		return target.toString() + " = " + value.toString() + ";\n";
	}

	public FloatAssign(String source, int lineNum, FloatReference target,
			FloatExpr value)
	{
		super(source, lineNum);
		this.target = target;
		this.value = value;
	}


	@Override
	public void execute()
	{
		// The value is computed before assign evaluates the target's index expressions.
		target.assign(value.evaluateFloat());
	}
}
