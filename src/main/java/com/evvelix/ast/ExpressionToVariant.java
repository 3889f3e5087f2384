/*
 * Adapts one interpreter argument of any typed expression kind into a Variant, so code that works
 * on Variant values can evaluate it. evaluate tests the argument's runtime interface in a fixed
 * order and calls the matching evaluation method, wrapping the result in the Variant constructor
 * for that value; toString renders the wrapper for display.
 */
package com.evvelix.ast;

import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.interpreter.bytes.ByteExpr;
import com.evvelix.b.expression.StringExpression;
import com.evvelix.b.floats.FloatExpr;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.complex.ComplexExpr;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.expr.longs.LongExpression;
import com.evvelix.expr.shorts.ShortExpression;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.BasicException;
import com.evvelix.interpreter.ErrorCode;

public class ExpressionToVariant implements Expression {
    /**
     * The wrapped argument; it is evaluated again on every call to evaluate, and nothing is
     * cached.
     */
    private com.evvelix.interpreter.Argument expression;

    public ExpressionToVariant(Argument expression) {
        this.expression = expression;
    }

    /**
     * The first matching interface wins, so an object implementing several of these interfaces is
     * evaluated only by the earliest branch that matches it.
     */
    @Override
    public Variant evaluate() {
        Variant value;
        // An argument that already yields a Variant is returned as is rather than wrapped again;
        // because this test comes first, an object that also implements a typed interface takes
        // this path.
        if (expression instanceof Expression) {
            value = ((Expression) expression).evaluate();
        } else if (expression instanceof BooleanExpr) {
            value = new Variant(((BooleanExpr) expression).evaluateBoolean());
        } else if (expression instanceof ByteExpr) {
            value = new Variant(((ByteExpr) expression).evaluateByte());
        } else if (expression instanceof ShortExpression) {
            value = new Variant(((ShortExpression) expression).evaluateShort());
        } else if (expression instanceof IntExpr) {
            value = new Variant(((IntExpr) expression).evaluate());
        } else if (expression instanceof LongExpression) {
            value = new Variant(((LongExpression) expression).evaluateLong());
        } else if (expression instanceof FloatExpr) {
            value = new Variant(((FloatExpr) expression).evaluateFloat());
        } else if (expression instanceof DoubleExpression) {
            value = new Variant(((DoubleExpression) expression).evaluateDouble());
        } else if (expression instanceof ComplexExpr) {
            value = new Variant(((ComplexExpr) expression).evaluate());
        } else if (expression instanceof StringExpression) {
            value = new Variant(((StringExpression) expression).stringValue());
        }else {
            // Reached for an argument that matches none of the listed interfaces.
            throw new BasicException(ErrorCode.IncompatibleTypes);
        }

        return value;
    }

    @Override
    public String toString() {
        return "VARIANT(" + expression.toString() + ")";
    }
}
