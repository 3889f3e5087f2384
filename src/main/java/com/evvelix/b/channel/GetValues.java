package com.evvelix.b.channel;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.interpreter.Variable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.ArityException;
import com.evvelix.expr.arguments.ExpressionArgumentException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.b.script.Executable;

/**
 * Get data from a channel.
 * 
 * GET(channel,var,...)
 */

public class GetValues implements Invocable, Executable {
	/**
	 * Element 0 is the channel number. The rest are the variables filled in order.
	 */
	private Argument[] args;
	
	public GetValues() {
		this(null);
	}
	
	public GetValues(Argument[] args) {
		this.args = args;
	}

	@Override
	public Invocable invoke(Argument[] arguments)
			throws ExpressionArgumentException,
					InvalidArgumentException,
					ArityException {
		return create(arguments);
	}

	@Override
	public void execute() {
		int chan = Coercions.toInt(args[0]);
		// Each variable consumes the next value from the stream, so the order here must match the
		// order the values were written.
		for (int i = 1; i < args.length; i++) {
			Argument arg = args[i];
			if (arg != null) {
				// Arguments that are not variables are skipped without error.
				if (arg instanceof Variable)
					ChannelRegistry.readValue(chan, (Variable)arg);
			}
		}
	}

	public GetValues create(Argument[] args)
			throws ExpressionArgumentException,
					InvalidArgumentException,
					ArityException {
		// At least a channel and one variable. Every argument after the channel must be a symbol.
		ArgumentChecks.checkMinArguments(2, args);
		ArgumentChecks.checkArgumentIsInteger(0, args);
		for (int i = 1; i < args.length; i++)
			ArgumentChecks.checkArgumentIsSymbol(i, args);
		return new GetValues(args);
	}

	@Override
	public String toString() {
		return Coercions.formatCall("GET", args);
	}

}
