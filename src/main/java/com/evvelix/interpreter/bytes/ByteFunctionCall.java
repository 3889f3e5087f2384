/*
 * Call site for a byte function used as an expression. evaluateByte runs the function with the
 * stored arguments and only then reads the function's result variable, so the value comes from
 * that finished call. toString rebuilds the call text from the result symbol's name and the
 * arguments.
 */
package com.evvelix.interpreter.bytes;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.ArgumentHolder;
import com.evvelix.interpreter.Variable;

public class ByteFunctionCall implements ArgumentHolder, ByteExpr {

    private ByteFunction function;
    private Argument[] arguments;

    public ByteFunctionCall(ByteFunction function, Argument[] arguments)
    {
        this.function = function;
        this.arguments = arguments;
    }

    public Argument[] getArguments() {
        return arguments;
    }

    public byte evaluateByte() {
        function.call(arguments);
        Variable variable = function.getResult();
        // If the result variable is not a byte reference, the call yields 0 instead of raising an
        // error.
        if (variable instanceof ByteVariableRef)
            return ((ByteVariableRef)variable).evaluateByte();
        return 0;
    }

    @Override
    public String toString() {
        ByteSymbol symbol = (ByteSymbol) ((ByteVariableRef)function.getResult()).getDimensions();
        Variable[] parameters = function.getParameters();
        String result = symbol.describe() + "(";
        // Arguments and parameters must both be null or have equal lengths. For example, one
        // argument against two parameters throws, while both null prints name().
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
