package com.evvelix.b.script;

import com.evvelix.interpreter.Variable;

import java.util.Vector;

public class Subroutine extends com.evvelix.interpreter.Subroutine {
	public Subroutine(String name, int position, String retype, Symbol result, Variable[] parameters, Vector body, boolean isPublic) {
		super(name, position, retype, result, parameters, body, isPublic);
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
