/*
 * Named variable without indices: its Identifier serves as its dimensions, resolve does nothing,
 * getIndices returns null and toString gives the bare name.
 */
package com.evvelix.b.script;

import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.Variable;
import com.evvelix.b.ints.IntExpr;

public class Symbol implements Variable {
	private Identifier name;
	
	public Symbol(Identifier name) {
		this.name = name;
	}

	@Override
	public void resolve() {
		
	}

	@Override
	public Dimensions getDimensions() {
		return name;
	}

	@Override
	public IntExpr[] getIndices() {
		return null;
	}
	
	@Override
	public String toString() {
		return name.describe();
	}

}
