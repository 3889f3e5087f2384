/*
 * Script command OPEN(channel, name, mode): create insists on exactly three arguments, an integer
 * and then two strings, and execute coerces them and has ChannelRegistry register the channel.
 * Names beginning with "http:" open a web channel; any other name opens a file whose mode must be
 * r, w or a.
 */
package com.evvelix.b.channel;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.b.script.Executable;

public class OpenChannel implements Invocable, Executable {
	private Argument[] args;
	
	public OpenChannel() {
		this(null);
	}
	
	public OpenChannel(Argument[] args) {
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
		// Reusing a channel number that is already open fails at this point, not during create.
		int chan = Coercions.toInt(args[0]);
		String file = Coercions.toStringValue(args[1]);
		String open = Coercions.toStringValue(args[2]);
		ChannelRegistry.open(chan, file, open);
	}

	public OpenChannel create(Argument[] args)
			throws EvaluationException,
					InvalidArgumentException {
		ArgumentChecks.checkExactArguments(3, args);
		ArgumentChecks.checkArgumentIsInteger(0, args);
		ArgumentChecks.checkArgumentIsString(1, args);
		ArgumentChecks.checkArgumentIsString(2, args);
		return new OpenChannel(args);
	}

	@Override
	public String toString() {
		return Coercions.formatCall("OPEN", args);
	}

}
