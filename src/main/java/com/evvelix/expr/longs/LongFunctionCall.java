/*
 * Long expression that invokes a LongFunction with its stored arguments and reads back the
 * function's result variable. toString renders the call as name(arg,...), taking the name from the
 * result symbol.
 */
package com.evvelix.expr.longs;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.ArgumentHolder;
import com.evvelix.interpreter.Variable;

public class LongFunctionCall implements ArgumentHolder, LongExpression {
    private LongFunction function;
    private Argument[] arguments;

    public LongFunctionCall(LongFunction function, Argument[] arguments) {
        this.function = function;
        this.arguments = arguments;
    }

    @Override
    public Argument[] getArguments() {
        return arguments;
    }

    @Override
    public long evaluateLong() {
        // The body runs first, and then the value left in the function's result variable is read.
        function.call(arguments);
        Variable result = function.getResult();
        if (result instanceof LongVariable) {
            return ((LongVariable) result).evaluateLong();
        }
        else {
            return 999;
        }
    }

    @Override
    public String toString() {
        // The function's name comes from its result symbol; this cast assumes the result is a
        // LongVariable.
        LongSymbol returnSymbol = (LongSymbol)((LongVariable) function.getResult()).getDimensions();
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
