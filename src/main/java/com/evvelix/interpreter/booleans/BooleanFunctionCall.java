/*
 * Call site for a boolean function used as an expression. evaluateBoolean runs the function with
 * the stored arguments and only then reads the function's result variable, so the value comes from
 * that finished call. toString rebuilds the call text from the result symbol's name and the
 * argument list.
 */
package com.evvelix.interpreter.booleans;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.ArgumentHolder;
import com.evvelix.interpreter.Variable;

public class BooleanFunctionCall implements BooleanExpr, ArgumentHolder {

    private BooleanFunction function;
    private Argument[] arguments;

    public BooleanFunctionCall(BooleanFunction function, Argument[] arguments)
    {
        this.function = function;
        this.arguments = arguments;
    }

    public boolean evaluateBoolean() {
        function.call(arguments);
        Variable variable = function.getResult();
        // If the result variable is not a boolean reference, the call yields false instead of
        // raising an error.
        if (variable instanceof BooleanVariableRef)
            return ((BooleanVariableRef)variable).evaluateBoolean();
        return false;
    }

    public Argument[] getArguments() {
        return arguments;
    }

    @Override
    public String toString() {
        BooleanSymbol symbol = (BooleanSymbol) ((BooleanVariableRef)function.getResult()).getDimensions();
        Variable[] parameters = function.getParameters();
        String result = symbol.describe() + "(";
        // Arguments and parameters must both be null or have equal lengths. For example, two
        // arguments against three parameters throws, while both null prints name().
        if (arguments != null || parameters != null) {
            if (arguments == null || parameters == null || arguments.length != parameters.length)
                throw new RuntimeException("Incorrect number of arguments");
            for (int i = 0; i < arguments.length; i++) {
                Argument argument = arguments[i];
                if (i > 0)
                    result += ",";
                result += argument.toString();
            }
        }
        result += ")";
        return result;
    }
}
