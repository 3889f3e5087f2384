/*
 * Script-level subroutine that hands every constructor value to the interpreter's Subroutine and
 * declares neither a return type nor a default value, returning null for both.
 */
package com.evvelix.b.script;

import com.evvelix.interpreter.Variable;

import java.util.Vector;

public class Subroutine extends com.evvelix.interpreter.Subroutine {
	public Subroutine(String source, int line, String name, Symbol result, Variable[] parameters, Vector body, boolean isPublic) {
		super(source, line, name, result, parameters, body, isPublic);
	}
	
	@Override
	protected String getReturnType() {
		return null;
	}
	
	@Override
	protected String getDefaultValue() {
		return null;
	}
	
}
