/*
 * Script function DELETE(name) yielding a boolean: create requires at least one argument with a
 * string first, and evaluateBoolean deletes the named file through ChannelRegistry.deleteFile and
 * reports whether the deletion succeeded.
 */
package com.evvelix.b.channel;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.ArityException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.interpreter.booleans.BooleanExpr;

public class DeleteFunction implements BooleanExpr, Invocable {
	private Argument[] args;
	
	public DeleteFunction() {
		this(null);
	}
	
	public DeleteFunction(Argument[] args) {
		this.args = args;
	}

	@Override
	public Invocable invoke(Argument[] arguments)
			throws InvalidArgumentException,
					ArityException {
		return create(arguments);
	}

	@Override
	public boolean evaluateBoolean() {
		// Relative names resolve against the registry's base directory.
		String file = Coercions.toStringValue(args[0]);
		return ChannelRegistry.deleteFile(file);
	}

	public DeleteFunction create(Argument[] args)
			throws InvalidArgumentException,
					ArityException {
		// Only the first argument is used; any extra arguments pass this check and are ignored.
		ArgumentChecks.checkMinArguments(1, args);
		ArgumentChecks.checkArgumentIsString(0, args);
		return new DeleteFunction(args);
	}

	@Override
	public String toString() {
		return Coercions.formatCall("DELETE", args);
	}

}
