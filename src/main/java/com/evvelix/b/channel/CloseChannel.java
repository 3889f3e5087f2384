/*
 * Script command CLOSE(channel): create checks for exactly one integer argument and wraps it in a
 * new instance, whose execute later closes and unregisters that channel through ChannelRegistry.
 */
package com.evvelix.b.channel;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.b.script.Executable;

public class CloseChannel implements Invocable, Executable {
	private Argument[] args;
	
	/**
	 * A no-argument instance acts as a factory, and invoke or create builds the configured
	 * command.
	 */
	public CloseChannel() {
		this(null);
	}
	
	public CloseChannel(Argument[] args) {
		this.args = args;
	}

	@Override
	public Invocable invoke(Argument[] arguments)
			throws EvaluationException,
					InvalidArgumentException {
		return create(arguments);
	}

	@Override
	public void execute() {
		// The number is coerced only when the statement runs, so closing an unopened channel fails
		// here.
		int chan = Coercions.toInt(args[0]);
		ChannelRegistry.closeChannel(chan);
	}

	public CloseChannel create(Argument[] args)
			throws EvaluationException,
					InvalidArgumentException {
		ArgumentChecks.checkExactArguments(1, args);
		ArgumentChecks.checkArgumentIsInteger(0, args);
		return new CloseChannel(args);
	}

	@Override
	public String toString() {
		return Coercions.formatCall("CLOSE", args);
	}

}
