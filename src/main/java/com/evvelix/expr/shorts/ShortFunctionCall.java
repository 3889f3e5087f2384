/*
 * Short expression that invokes a ShortFunction with its stored arguments and reads back the
 * function's result variable. toString renders the call as name(arg,...), taking the name from the
 * result symbol.
 */
package com.evvelix.expr.shorts;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.ArgumentHolder;
import com.evvelix.interpreter.Variable;

public class ShortFunctionCall implements ArgumentHolder, ShortExpression {
    private ShortFunction function;
    private Argument[] arguments;

    public ShortFunctionCall(ShortFunction function, Argument[] arguments) {
        this.function = function;
        this.arguments = arguments;
    }

    @Override
    public Argument[] getArguments() {
        return arguments;
    }

    @Override
    public short evaluateShort() {
        // The body runs first, and then the value left in the function's result variable is read.
        function.call(arguments);
        Variable result = function.getResult();
        if (result instanceof ShortVariable) {
            return ((ShortVariable) result).evaluateShort();
        }
        else {
            return 0;
        }
    }

    @Override
    public String toString() {
        // The function's name comes from its result symbol; this cast assumes the result is a
        // ShortVariable.
        ShortSymbol returnSymbol = (ShortSymbol)((ShortVariable) function.getResult()).getDimensions();
        Variable[] parameters = function.getParameters();
        String result = returnSymbol.describe() + "(";
        // Arguments and parameters must both be null or have equal lengths. If only one is null,
        // or the counts differ (for example two arguments against three parameters), a
        // RuntimeException is thrown.
        if (arguments != null || parameters != null) {
            if (arguments != null && parameters != null && arguments.length == parameters.length) {
                for (int i = 0; i < arguments.length; i++) {
                    Argument argument = arguments[i];
                    if (i > 0) {
                        result += ",";
                    }
                    result += argument.toString();
                }
            }
            else {
                throw new RuntimeException("Incorrect number of arguments");
            }
        }
        return result + ")";
    }
}
