/*
 * Provides the zero-argument TEXT statement, which is validated through withArguments and, on
 * execute, calls showTextScreen on the running activity.
 */
package com.evvelix.mobilebasic.commands;

import static com.evvelix.interpreter.Coercions.formatCall;
import static com.evvelix.expr.arguments.ArgumentChecks.checkExactArguments;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.b.script.Executable;
import com.evvelix.mobilebasic.RunActivity;

/**
 * Command that takes no arguments and asks the activity to show the text screen.
 */
public class TextCommand implements Invocable, Executable {

    /**
     * Kept only so toString can format the call; execute never reads it.
     */
    private Argument[] arguments;

    public TextCommand() {
        this(null);
    }

    public TextCommand(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException {
        return withArguments(arguments);
    }

    @Override
    public void execute() {
        // With no running activity the statement does nothing.
        RunActivity instance = RunActivity.getInstance();
        if (instance != null) {
            instance.showTextScreen();
        }
    }

    /**
     * Accepts only an empty argument list and builds a new instance; EvaluationException is the
     * only declared failure.
     */
    public TextCommand withArguments(Argument[] arguments) throws EvaluationException {
        checkExactArguments(0, arguments);
        return new TextCommand(arguments);
    }

    @Override
    public String toString() {
        return formatCall("TEXT", arguments);
    }
}
