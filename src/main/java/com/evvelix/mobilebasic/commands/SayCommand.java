/*
 * Implements a speech statement that accepts one or more arguments. It passes each argument,
 * converted to a string, to the activity's speak method. Unlike the drawing commands, validation
 * here checks only the argument count, not the argument types.
 */
package com.evvelix.mobilebasic.commands;

import static com.evvelix.interpreter.Coercions.formatCall;
import static com.evvelix.expr.arguments.ArgumentChecks.checkMinArguments;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArityException;
import com.evvelix.b.script.Executable;
import com.evvelix.mobilebasic.RunActivity;

public class SayCommand implements Invocable, Executable {

    /**
     * Arguments to speak, in order; null for the prototype built without arguments.
     */
    private Argument[] arguments;

    public SayCommand() {
        this(null);
    }

    public SayCommand(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws ArityException {
        return withArguments(arguments);
    }

    @Override
    public void execute() {
        // The null check lets a prototype run without error; it then simply says nothing.
        if (arguments != null) {
            RunActivity instance = RunActivity.getInstance();
            if (instance != null) {
                // Each argument produces its own speak call, so SAY with "A" and "B" calls
                // speak("A") and then speak("B").
                for (Argument argument : arguments) {
                    instance.speak(Coercions.toStringValue(argument));
                }
            }
        }
    }

    /**
     * Only a minimum of 1 argument is enforced, so ArityException is the only declared failure;
     * any argument kind is accepted and later turned into a string.
     */
    public SayCommand withArguments(Argument[] arguments) throws ArityException {
        checkMinArguments(1, arguments);
        return new SayCommand(arguments);
    }

    @Override
    public String toString() {
        return formatCall("SAY", arguments);
    }
}
