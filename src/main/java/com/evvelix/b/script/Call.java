/*
 * Statement that invokes a subroutine with its bound arguments when executed and renders itself
 * back as call syntax. setBody lets the target subroutine be replaced after construction.
 */
package com.evvelix.b.script;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.ArgumentHolder;
import com.evvelix.interpreter.Statement;
import com.evvelix.interpreter.Variable;

public class Call extends Statement implements ArgumentHolder {
	private Subroutine body;
	private Argument[] args;
	
	public Call(String source, int line, Subroutine body, Argument[] args) {
		super(source, line);
		this.body = body;
		this.args = args;
	}
	
	@Override
	public void execute() {
		body.call(this, args);
	}

	public void setBody(Subroutine body) {
		this.body = body;
	}

	@Override
	public Argument[] getArguments() {
		return args;
	}
	
	@Override
	public String toString() {
		// The name is read from the Identifier held by the subroutine's result Symbol.
		Identifier name = (Identifier)((Symbol)body.getResult()).getDimensions();
		Variable[] params = body.getParameters();
		String str = name.describe()+"(";
		int nargs1 = args != null ? args.length : 0;
		int nargs2 = params != null ? params.length : 0;
		// Argument and parameter counts must match even for printing, with a null array counting
		// as zero; e.g. two arguments against three parameters throws.
		if (nargs1 != nargs2)
			throw new RuntimeException(String.format("Incorrect number of arguments, nargs1=%d, nargs2=%d",nargs1,nargs2));
		for (int i = 0; i < nargs1; i++) {
			Argument arg = args[i];
			if (i > 0) str += ",";
			str += arg.toString();
		}
		return str+");\n";
	}

}
