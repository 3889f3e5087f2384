/*
 * Script command PRINTLINE(channel, value, ...) that writes each value after the channel number as
 * its own text line through ChannelRegistry.writeLine.
 */
package com.evvelix.b.channel;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.ArityException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.b.script.Executable;

public class PrintLine implements Invocable, Executable {
	private Argument[] args;
	
	public PrintLine() {
		this(null);
	}
	
	public PrintLine(Argument[] args) {
		this.args = args;
	}

	@Override
	public Invocable invoke(Argument[] arguments)
			throws InvalidArgumentException,
					ArityException {
		return create(arguments);
	}

	@Override
	public void execute() {
		int chan = Coercions.toInt(args[0]);
		for (int i = 1; i < args.length; i++) {
			Argument arg = args[i];
			// Null arguments are skipped; PRINTLINE(1, a, b) writes a's line and then b's line to
			// channel 1, two lines in all.
			if (arg != null)
				ChannelRegistry.writeLine(chan, arg);
		}
	}

	public PrintLine create(Argument[] args)
			throws InvalidArgumentException,
					ArityException {
		// Only the channel argument's type is checked here; an unsupported value type fails later,
		// when the channel writes it.
		ArgumentChecks.checkMinArguments(2, args);
		ArgumentChecks.checkArgumentIsInteger(0, args);
		return new PrintLine(args);
	}

	@Override
	public String toString() {
		return Coercions.formatCall("PRINTLINE", args);
	}

}
