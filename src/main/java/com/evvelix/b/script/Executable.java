/*
 * Marks an argument that can also run as a statement through execute.
 */
package com.evvelix.b.script;

import com.evvelix.interpreter.Argument;

public interface Executable extends Argument {
	
	void execute();

}
