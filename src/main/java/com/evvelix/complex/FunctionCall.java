/*
 * An expression that runs a complex function with its stored arguments and then reads the
 * function's result variable as its value. toString renders the call, using the result symbol's
 * name as the function name.
 */
package com.evvelix.complex;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.ArgumentHolder;
import com.evvelix.interpreter.Variable;

public class FunctionCall implements ArgumentHolder, ComplexExpr {

    private ComplexFunction function;
    private Argument[] arguments;

    public FunctionCall(ComplexFunction function,Argument[] arguments) {
        this.function = function;
        this.arguments = arguments;
    }

    @Override
    public Complex evaluate() {
        function.call(arguments);
        Variable v = function.getResult();
        // A result that is not a ComplexVariable yields null.
        return v instanceof ComplexVariable ? ((ComplexVariable) v).evaluate() : null;
    }

    @Override
    public Argument[] getArguments() {
        return arguments;
    }

    @Override
    public String toString() {
        // The result is cast to a ComplexVariable over a ComplexSymbol; any other type fails with
        // a ClassCastException.
        ComplexSymbol result = (ComplexSymbol) (((ComplexVariable) function.getResult()).getDimensions());
        Variable[] parameters = function.getParameters();
        String source = result.describe() + "(";
        // If both arrays are null, this prints "name()". Otherwise both must exist with equal
        // lengths or a RuntimeException is thrown; for example, f with arguments a and b prints
        // "f(a,b)".
        if ((arguments != null) || (parameters != null)) {
            if ((arguments == null) || (parameters == null) || (arguments.length != parameters.length)) {
                throw new RuntimeException("Incorrect number of arguments");
            }
            for (int j=0; j<arguments.length; j++) {
                Argument arg = arguments[j];
                if (j > 0) {
                    source += ",";
                }
                source += arg.toString();
            }
        }
        source += ")";
        return source;
    }

}
