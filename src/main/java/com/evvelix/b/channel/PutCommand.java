/*
 * Implements a PUT statement that writes values to a numbered channel. The no-argument instance
 * acts only as a template. Calling invoke on it passes through withArguments, which validates the
 * list and returns a new bound command. Calling execute on that command sends each value to
 * ChannelRegistry in order.
 */
package com.evvelix.b.channel;

import com.evvelix.b.script.Executable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.ArityException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;

public class PutCommand implements Invocable, Executable {
    /**
     * Null on the template instance. It is set only through the constructor, so each validated
     * call gets its own instance and the template is left unchanged.
     */
    private Argument[] arguments;

    public PutCommand() {
        this(null);
    }

    public PutCommand(final Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws InvalidArgumentException, ArityException {
        return withArguments(arguments);
    }

    @Override
    public void execute() {
        // The first argument selects the channel, the rest are written to it
        final int channel = Coercions.toInt(arguments[0]);

        // Values start at index 1 and are written in list order, and null entries are skipped. For
        // arguments [2, a, null, b], a and then b go to channel 2.
        for (int i = 1; i < arguments.length; i++) {
            Argument argument = arguments[i];
            if (argument != null) {
                ChannelRegistry.writeValue(channel, argument);
            }
        }
    }

    public PutCommand withArguments(final Argument[] arguments) throws InvalidArgumentException, ArityException {
        // At least a channel and one value are required. Index 0 must be an integer so that
        // execute can convert it to the channel number.
        ArgumentChecks.checkMinArguments(2, arguments);
        ArgumentChecks.checkArgumentIsInteger(0, arguments);

        return new PutCommand(arguments);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("PUT", arguments);
    }
}
