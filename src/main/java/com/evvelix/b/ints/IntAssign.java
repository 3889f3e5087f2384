/*
 * Int assignment statement: execute stores the int expression's value into the referenced variable
 * or element, and toString prints it as 'target = value;'.
 */
package com.evvelix.b.ints;

import com.evvelix.interpreter.Statement;

public class IntAssign extends Statement
{
	private IntReference target;
	private IntExpr      value;

	@Override
	public String toString()
	{
		return target.toString() + " = " + value.toString() + ";\n";
	}

	public IntAssign(String source, int lineNum, IntReference target,
			IntExpr value)
	{
		super(source, lineNum);
		this.target = target;
		this.value = value;
	}


	@Override
	public void execute()
	{
		// The value is computed before assign evaluates the target's index expressions.
		target.assign(value.evaluate());
	}
}
