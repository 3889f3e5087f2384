/*
 * Calls a user-defined string function inside an expression: stringValue runs the function on the
 * stored arguments and only then reads its result variable, so the call must finish before the
 * result is read. toString rebuilds the call text from the name of the result variable's symbol.
 */
package com.evvelix.b.expression;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.ArgumentHolder;
import com.evvelix.interpreter.Variable;

public class FunctionCall implements ArgumentHolder, StringExpression {
    private StringFunction function;
    private Argument[] arguments;

    public FunctionCall(StringFunction function, Argument[] arguments) {
        this.function = function;
        this.arguments = arguments;
    }

    @Override
    public String stringValue() {
        function.call(arguments);
        Variable returnValue = function.getResult();
        if (returnValue instanceof StringVariableRef) {
            return ((StringVariableRef)returnValue).stringValue();
        }

        // A result variable of another kind gives null rather than an error.
        return null;
    }

    @Override
    public Argument[] getArguments() {
        return arguments;
    }

    @Override
    public String toString() {
        StringSymbol funcSym = (StringSymbol) ((StringVariableRef)function.getResult()).getDimensions();
        Variable[] params = function.getParameters();
        String name = funcSym.describe();
        name += "(";
        // Both null means a call with no arguments, rendered as name(); otherwise the counts must
        // match, so 2 arguments against 3 parameters throws RuntimeException.
        if (arguments != null || params != null) {
            if (arguments == null || params == null || arguments.length != params.length) {
                throw new RuntimeException("Incorrect number of arguments");
            }
            for (int i = 0; i < arguments.length; ++i) {
                Argument argument = arguments[i];
                if (i > 0) name += ",";
                name += argument.toString();
            }
        }
        name += ")";
        return name;
    }
}
