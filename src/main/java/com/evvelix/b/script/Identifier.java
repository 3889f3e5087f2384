/*
 * Dimensions object that carries a plain name, which describe returns unchanged.
 */
package com.evvelix.b.script;

import com.evvelix.interpreter.Dimensions;

public class Identifier extends Dimensions {
	private String value;
	
	public Identifier(String value) {
		this.value = value;
	}

	@Override
	public String describe() {
		return value;
	}
	
}
