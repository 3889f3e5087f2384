/*
 * Runs every type check against one value of each type, both as it stands and wrapped in a
 * VARIANT, and expects true only where the check and the value share an index. The undefined case
 * uses a resolved VariableReference whose value is replaced step by step.
 */
package com.evvelix.typecheck;

import static com.evvelix.Calls.b;
import static com.evvelix.Calls.bool;
import static com.evvelix.Calls.d;
import static com.evvelix.Calls.i;
import static com.evvelix.Calls.l;
import static com.evvelix.Calls.s;
import static com.evvelix.Calls.v;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvelix.ast.Variant;
import com.evvelix.ast.VariableReference;
import com.evvelix.ast.VariantSymbol;
import com.evvelix.b.floats.FloatConstant;
import com.evvelix.complex.Complex;
import com.evvelix.complex.ConstantExpr;
import com.evvelix.expr.shorts.ShortLiteral;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Invocable;
import com.evvelix.interpreter.bytes.ByteConstant;
import org.junit.Test;

/**
 * ISBOOLEAN ... ISSTRING and ISUNDEFINED: each answers for its own type only, whether the type is
 * the argument's static one or the one a VARIANT holds at run time.
 */
public class TypeCheckFunctionsTest {

    /**
     * CHECKS and VALUES are kept in the same order, so CHECKS[k] must match VALUES[k]; adding a
     * type means adding to both arrays at the same position.
     */
    private static final Invocable[] CHECKS = {
        new IsBooleanFunction(), new IsByteFunction(), new IsShortFunction(),
        new IsIntegerFunction(), new IsLongFunction(), new IsFloatFunction(),
        new IsDoubleFunction(), new IsComplexFunction(), new IsStringFunction(),
    };

    /**
     * Every value is 1 or true, so only its type, not its content, tells the checks apart.
     */
    private static final Argument[] VALUES = {
        b(true), new ByteConstant((byte) 1), new ShortLiteral((short) 1),
        i(1), l(1), new FloatConstant(1f),
        d(1), new ConstantExpr(new Complex(1, 1)), s("1"),
    };

    @Test
    public void eachCheckMatchesItsOwnTypeOnly() throws Exception {
        for (int c = 0; c < CHECKS.length; c++) {
            for (int a = 0; a < VALUES.length; a++) {
                // The label gives the check's class and the value's toString, so a failure shows
                // which pair broke.
                String what = CHECKS[c].getClass().getSimpleName() + "(" + VALUES[a] + ")";
                // With nine checks and nine values this makes 81 direct calls and 81 through a
                // VARIANT, and only the diagonal c == a expects true.
                assertEquals(what, c == a, bool(CHECKS[c], VALUES[a]));
                assertEquals("VARIANT " + what, c == a, bool(CHECKS[c], v(VALUES[a])));
            }
        }
    }

    @Test
    public void isUndefinedHoldsForAnUnsetVariantOnly() throws Exception {
        VariableReference x = new VariableReference(new VariantSymbol("X"), null);
        x.resolve();
        // A resolved variant variable that was never assigned counts as undefined, and so does one
        // assigned an empty Variant.
        assertTrue(bool(new IsUndefinedFunction(), x));
        x.setValue(new Variant());
        assertTrue(bool(new IsUndefinedFunction(), x));
        x.setValue(new Variant(0));
        // Variant(0) holds a value, so zero is not undefined, and a plain integer argument is not
        // undefined either.
        assertFalse(bool(new IsUndefinedFunction(), x));
        assertFalse(bool(new IsUndefinedFunction(), i(0)));
    }
}
