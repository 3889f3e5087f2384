/*
 * Implements a READLINE statement that reads lines from a numbered channel into variables. Calling
 * invoke routes through withArguments, which checks the channel and each later argument before
 * building a new bound command. Calling execute then asks ChannelRegistry to fill each variable in
 * turn, with the template instance never executed itself.
 */
package com.evvelix.b.channel;

import com.evvelix.interpreter.Variable;
import com.evvelix.b.script.Executable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.ArityException;
import com.evvelix.expr.arguments.ExpressionArgumentException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;

public class ReadLineCommand implements Invocable, Executable {
    private Argument[] arguments;

    public ReadLineCommand() {
        this(null);
    }

    public ReadLineCommand(final Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws ExpressionArgumentException, InvalidArgumentException, ArityException {
        return withArguments(arguments);
    }

    @Override
    public void execute() {
        // The first argument selects the channel, the rest are variables to read into
        final int channel = Coercions.toInt(arguments[0]);
        // Targets are filled left to right, with one ChannelRegistry.readLine call per variable,
        // so the first variable gets the first line read. Entries that are null or are not
        // Variable instances are skipped without error.
        for (int i = 1; i < arguments.length; i++) {
            Argument argument = arguments[i];
            if (argument != null && argument instanceof Variable) {
                ChannelRegistry.readLine(channel, (Variable) argument);
            }
        }
    }

    public ReadLineCommand withArguments(final Argument[] arguments) throws ExpressionArgumentException, InvalidArgumentException, ArityException {
        ArgumentChecks.checkMinArguments(2, arguments);
        ArgumentChecks.checkArgumentIsInteger(0, arguments);

        // Every argument after the channel goes through the symbol check before the command is
        // built. Index 0 is the channel and is checked as an integer instead.
        for (int i = 1; i < arguments.length; i++) {
            ArgumentChecks.checkArgumentIsSymbol(i, arguments);
        }

        return new ReadLineCommand(arguments);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("READLINE", arguments);
    }
}
