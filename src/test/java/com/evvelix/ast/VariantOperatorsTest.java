/*
 * Checks that the generic arithmetic, comparison and logic nodes of this package evaluate VARIANT
 * operands by their runtime type. Each operand is a typed constant wrapped by Calls.v, so the
 * operator sees only Variants. Results are read back through Variant's is and to accessors, or
 * through evaluateBoolean for comparisons. The incompatible helper evaluates a node and passes
 * only when a BasicException with IncompatibleTypes comes out of it.
 */
package com.evvelix.ast;

import static com.evvelix.Calls.b;
import static com.evvelix.Calls.d;
import static com.evvelix.Calls.i;
import static com.evvelix.Calls.l;
import static com.evvelix.Calls.s;
import static com.evvelix.Calls.v;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evvelix.b.floats.FloatConstant;
import com.evvelix.b.script.Identifier;
import com.evvelix.b.script.Symbol;
import com.evvelix.complex.Complex;
import com.evvelix.complex.ConstantExpr;
import com.evvelix.expr.shorts.ShortLiteral;
import com.evvelix.interpreter.BasicException;
import com.evvelix.interpreter.ErrorCode;
import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.interpreter.bytes.ByteConstant;
import org.junit.Test;

/**
 * The generic operators on VARIANT operands: the result type follows the wider operand, strings
 * concatenate, and mismatched operands raise IncompatibleTypes.
 */
public class VariantOperatorsTest {

    /**
     * 2^40 + 1 needs 41 significant bits, more than a float's 24. A result that passed through
     * float would lose the trailing 1, and the exact long checks below would fail.
     */
    private static final long BIG = (1L << 40) + 1; // not representable as a float

    private static Expression f(float x) {
        // Calls has no float factory, so float operands are built and wrapped here.
        return v(new FloatConstant(x));
    }

    private static Expression c(double re, double im) {
        // A complex operand built from a constant Complex node and wrapped the same way as the
        // others.
        return v(new ConstantExpr(new Complex(re, im)));
    }

    private static boolean test(BooleanExpr comparison) {
        // Comparison nodes are BooleanExpr, so their result is read directly rather than through a
        // Variant.
        return comparison.evaluateBoolean();
    }

    private static void incompatible(Expression e) {
        try {
            // If evaluation succeeds, the AssertionError from fail is not a BasicException. It
            // escapes the catch and fails the test, which is labelled by the node's toString.
            e.evaluate();
            fail(e + " was evaluated");
        } catch (BasicException ex) {
            assertEquals(e.toString(), ErrorCode.IncompatibleTypes, ex.getErrorCode());
        }
    }

    @Test
    public void plusConcatenatesWhenEitherSideIsAString() {
        // Either side being a string makes the result a string: 1 + "A" gives "1A", keeping the
        // operand order.
        assertEquals("1A", new Add(v(i(1)), v(s("A"))).evaluate().toStringValue());
        assertEquals("AB", new Add(v(s("A")), v(s("B"))).evaluate().toStringValue());
    }

    @Test
    public void integerDivisionTruncatesAndFailsOnZero() {
        // -7 / 2 is -3.5 exactly. The integer result -3 shows truncation toward zero, not flooring
        // to -4.
        Variant q = new Divide(v(i(-7)), v(i(2))).evaluate();
        assertTrue(q.isInteger());
        assertEquals(-3, q.toInteger());
        // One double operand makes the division floating: 7 / 2.0 = 3.5, and 7.0 / 0 gives
        // positive infinity instead of an error.
        assertEquals(3.5, new Divide(v(i(7)), v(d(2))).evaluate().toDouble(), 0);
        assertEquals(Double.POSITIVE_INFINITY, new Divide(v(d(7)), v(i(0))).evaluate().toDouble(), 0);
        try {
            // With both operands integral, division by zero raises ArithmeticException rather than
            // a BasicException.
            new Divide(v(i(7)), v(i(0))).evaluate();
            fail();
        } catch (ArithmeticException expected) {
            // integral division by zero
        }
    }

    @Test
    public void longResultsStayLong() {
        // Every result must stay long: BIG * 2 = 2^41 + 2, and BIG / 2 = 2^39 because integral
        // division drops the half. A bare long operand evaluates as long too.
        Variant[] results = {
            new Add(v(l(BIG)), v(i(1))).evaluate(),
            new Subtract(v(l(BIG)), v(i(1))).evaluate(),
            new Multiply(v(l(BIG)), v(i(2))).evaluate(),
            new Divide(v(l(BIG)), v(i(2))).evaluate(),
            v(l(BIG)).evaluate(),
        };
        long[] expected = {BIG + 1, BIG - 1, BIG * 2, BIG / 2, BIG};
        for (int n = 0; n < results.length; n++) {
            assertTrue(results[n].toString(), results[n].isLong());
            assertEquals(expected[n], results[n].toLong());
        }
    }

    @Test
    public void mixedTypesPromoteToTheWiderOne() {
        // INTEGER with FLOAT gives FLOAT: 1 + 0.5f = 1.5f. LONG with FLOAT also gives FLOAT, and
        // FLOAT with DOUBLE gives DOUBLE.
        Variant sum = new Add(v(i(1)), f(0.5f)).evaluate();
        assertTrue(sum.isFloat());
        assertEquals(1.5f, sum.toFloat(), 0);
        assertTrue(new Multiply(f(2f), v(d(0.25))).evaluate().isDouble());
        assertTrue(new Subtract(v(l(1)), f(0.5f)).evaluate().isFloat());
        // short and byte results widen to integer rather than wrap
        Variant shorts = new Add(v(new ShortLiteral((short) 32767)), v(new ShortLiteral((short) 1))).evaluate();
        // 32767 + 1 = 32768 exceeds the short range. The integer result keeps 32768 where a short
        // would wrap to -32768.
        assertTrue(shorts.isInteger());
        assertEquals(32768, shorts.toInteger());
        Variant bytes = new Multiply(v(new ByteConstant((byte) 100)), v(new ByteConstant((byte) 3))).evaluate();
        // 100 * 3 = 300 would wrap to 44 in a byte.
        assertTrue(bytes.isInteger());
        assertEquals(300, bytes.toInteger());
        // An integer mixed with a complex gives a complex: 3 - (1 + 2i) = 2 - 2i.
        Complex z = new Subtract(v(i(3)), c(1, 2)).evaluate().toComplex();
        assertEquals(2, z.getReal(), 0);
        assertEquals(-2, z.getImag(), 0);
    }

    @Test
    public void numbersCompareAcrossTypes() {
        // Values compare by number across kinds. Integer 1 equals double 1.0 and long 1, and
        // integer 2 is not less than long 2.
        assertTrue(test(new Equal(v(i(1)), v(d(1.0)))));
        assertFalse(test(new NotEqual(v(l(1)), v(i(1)))));
        assertTrue(test(new Less(v(i(1)), v(d(1.5)))));
        assertFalse(test(new Less(v(i(2)), v(l(2)))));
        assertTrue(test(new LessEqual(v(i(2)), v(d(2)))));
        assertFalse(test(new LessEqual(v(d(2.5)), v(i(2)))));
        assertTrue(test(new Greater(v(l(2)), v(d(1.5)))));
        assertFalse(test(new Greater(v(i(2)), v(i(2)))));
        assertTrue(test(new GreaterEqual(v(i(2)), f(2f))));
        assertFalse(test(new GreaterEqual(v(i(1)), v(i(2)))));
    }

    @Test
    public void stringsAndComplexNumbersCompareWithTheirOwnKind() {
        // String comparison is case-sensitive. "a" differs from "A", and "A" < "a" holds because
        // uppercase letters order first.
        assertFalse(test(new Equal(v(s("a")), v(s("A")))));
        assertTrue(test(new NotEqual(v(s("a")), v(s("b")))));
        assertTrue(test(new Less(v(s("A")), v(s("a")))));
        assertFalse(test(new LessEqual(v(s("b")), v(s("a")))));
        assertTrue(test(new Greater(v(s("b")), v(s("a")))));
        assertTrue(test(new GreaterEqual(v(s("a")), v(s("a")))));
        // Complex values support equality and inequality only; ordering them is rejected below.
        assertTrue(test(new Equal(c(1, 2), c(1, 2))));
        assertTrue(test(new NotEqual(c(1, 2), c(1, -2))));
    }

    @Test
    public void logicTakesTheComparisonsResults() {
        // yes is 1 < 2, which is true, and no is "a" = "b", which is false. So And gives false, Or
        // gives true, and Not of no gives true.
        Expression yes = new Less(v(i(1)), v(i(2)));
        Expression no = new Equal(v(s("a")), v(s("b")));
        assertFalse(new And(yes, no).evaluate().toBoolean());
        assertTrue(new Or(no, yes).evaluate().toBoolean());
        assertTrue(new Not(no).evaluateBoolean());
    }

    @Test
    public void mismatchedOperandsAreIncompatibleTypes() {
        // Each case must fail when evaluated: a string against a number, a complex against an
        // integer, ordering complex values, arithmetic on booleans, logic or Not on an integer,
        // and a bare symbol used as a value.
        incompatible(new Equal(v(s("1")), v(i(1))));
        incompatible(new Less(v(i(1)), v(s("1"))));
        incompatible(new Equal(c(1, 0), v(i(1))));
        incompatible(new Greater(c(1, 0), c(0, 0)));
        incompatible(new Add(v(b(true)), v(b(false))));
        incompatible(new And(v(i(1)), v(b(true))));
        incompatible(new Not(v(i(0))));
        incompatible(v(new Symbol(new Identifier("S"))));
    }
}
