/*
 * Expression node that invokes a double-returning subroutine with its argument list and then reads
 * the subroutine's result variable. The result is read after call returns, so it reflects that
 * call. toString rebuilds the call from the result symbol's name and the arguments.
 */
package com.evvelix.expr.doubles;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.ArgumentHolder;
import com.evvelix.interpreter.Variable;

public class FunctionCall implements ArgumentHolder, DoubleExpression {
    private DoubleFunction function;

    private Argument[]     arguments;

    public FunctionCall(DoubleFunction fn, Argument[] args) {
        this.function = fn;
        this.arguments = args;
    }

    public Argument[] getArguments() {
        return this.arguments;
    }

    public double evaluateDouble() {
        function.call(arguments);
        Variable var = function.getResult();
        // 999.0 is returned when the function has no double result
        double d = 999.0;
        if (var instanceof DoubleVariable) {
            DoubleVariable idx = (DoubleVariable) var;
            d = idx.evaluateDouble();
        }
        return d;
    }

    public String toString() {
        // Assumes the result is a DoubleVariable whose dimensions are a DoubleSymbol; otherwise
        // this cast throws ClassCastException.
        DoubleSymbol symbol = (DoubleSymbol) ((DoubleVariable) function
                .getResult()).getDimensions();
        Variable[] params = function.getParameters();
        StringBuilder sb = new StringBuilder();

        // The printed name is the result symbol's name; result symbol f with arguments x and 2.0
        // prints f(x,2.0).
        sb.append(symbol.describe()).append("(");

        // When both are null an empty list is printed; one null, or lengths that differ, throws
        // RuntimeException instead.
        if (arguments != null || params != null) {
            if (arguments == null || params == null
                    || arguments.length != params.length) {
                throw new RuntimeException("Incorrect number of arguments");
            }
            for (int i = 0; i < arguments.length; i++) {
                Argument expr = arguments[i];
                // Commas go only between arguments, with no spaces.
                if (i > 0)
                    sb.append(",");
                sb.append(expr.toString());
            }
        }

        sb.append(")");
        return sb.toString();

    }

}
