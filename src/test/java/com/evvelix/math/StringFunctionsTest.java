/*
 * Calls the string built-ins through the Calls helpers and checks their results, the 1-based
 * positions of LEFT$, MID$ and RIGHT$, and the errors for positions outside the string. Binding
 * with call returns an expression node that is evaluated later. Because of this, range errors
 * appear only when stringValue is called, and variable arguments are read at that point, not when
 * the call is built. STR$ is checked for each argument type, including a complex value and a long
 * held in a VARIANT.
 */
package com.evvelix.math;

import static com.evvelix.Calls.b;
import static com.evvelix.Calls.call;
import static com.evvelix.Calls.d;
import static com.evvelix.Calls.i;
import static com.evvelix.Calls.l;
import static com.evvelix.Calls.num;
import static com.evvelix.Calls.s;
import static com.evvelix.Calls.str;
import static com.evvelix.Calls.v;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.evvelix.b.expression.StringExpression;
import com.evvelix.b.expression.StringSymbol;
import com.evvelix.b.expression.StringVariableRef;
import com.evvelix.complex.Complex;
import com.evvelix.complex.ConstantExpr;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Invocable;
import org.junit.Test;

/**
 * The string built-ins (LEFT$, MID$, RIGHT$, LEN, ASC, CHR$, UPPER$, LOWER$, TRIM$, STR$).
 */
public class StringFunctionsTest {

    @Test
    public void substringsCountFromOne() throws Exception {
        // LEFT$ and RIGHT$ take a count, while MID$ takes a 1-based start and a length, so start 2
        // with length 3 on HELLO gives ELL.
        assertEquals("HE", str(new LeftFunction(), s("HELLO"), i(2)));
        assertEquals("LO", str(new RightFunction(), s("HELLO"), i(2)));
        assertEquals("ELL", str(new MidFunction(), s("HELLO"), i(2), i(3)));
        // A count of zero gives the empty string, and a count equal to the length gives the whole
        // string.
        assertEquals("", str(new LeftFunction(), s("HELLO"), i(0)));
        assertEquals("HELLO", str(new RightFunction(), s("HELLO"), i(5)));
    }

    @Test
    public void indicesOutsideTheStringFailWhenEvaluated() throws Exception {
        // Each of these calls binds without error and fails only when evaluated.
        outOfRange(new LeftFunction(), s("HI"), i(3));
        // A negative count fails just as a count past the end does.
        outOfRange(new LeftFunction(), s("HI"), i(-1));
        outOfRange(new RightFunction(), s("HI"), i(3));
        // Start 0 is outside the string because positions begin at 1; start 4 with length 3 would
        // end at position 6 of a five-letter string.
        outOfRange(new MidFunction(), s("HELLO"), i(0), i(2));
        outOfRange(new MidFunction(), s("HELLO"), i(4), i(3));
    }

    private static void outOfRange(Invocable prototype, Argument... args) throws Exception {
        // The bound node must be a StringExpression, and evaluating it must throw
        // StringIndexOutOfBoundsException; any other exception fails the test.
        StringExpression node = (StringExpression) call(prototype, args);
        try {
            node.stringValue();
            fail(node + " gave a string");
        } catch (StringIndexOutOfBoundsException expected) {
            // the index error reaches the run screen as a run-time error
        }
    }

    @Test
    public void lengthAndCharacterCodes() throws Exception {
        assertEquals(5, num(new LenFunction(), s("HELLO")));
        assertEquals(0, num(new LenFunction(), s("")));
        // ASC gives the code of the first character only, and -1 for the empty string.
        assertEquals(65, num(new AscFunction(), s("ABC")));
        assertEquals(-1, num(new AscFunction(), s("")));
        // CHR$ maps the code 65 back to A.
        assertEquals("A", str(new ChrFunction(), i(65)));
    }

    @Test
    public void caseAndTrim() throws Exception {
        assertEquals("MIXED 1", str(new UpperFunction(), s("MiXed 1")));
        assertEquals("mixed 1", str(new LowerFunction(), s("MiXed 1")));
        // Tabs, newlines and spaces are stripped from both ends, but the inner space is kept.
        assertEquals("a b", str(new TrimFunction(), s(" \ta b\n ")));
    }

    @Test
    public void strFormatsEachType() throws Exception {
        // A boolean prints as true, not as a number.
        assertEquals("true", str(new StrFunction(), b(true)));
        assertEquals("42", str(new StrFunction(), i(42)));
        // 5000000000 is beyond int range, so the long must be printed without narrowing.
        assertEquals("5000000000", str(new StrFunction(), l(5000000000L)));
        assertEquals("1.5", str(new StrFunction(), d(1.5)));
        // A complex value prints in parentheses, with the sign of the imaginary part placed
        // between the two parts.
        assertEquals("(1 - 2i)", str(new StrFunction(), new ConstantExpr(new Complex(1, -2))));
        assertEquals("abc", str(new StrFunction(), s("abc")));
        // A VARIANT prints the long it holds in the same way.
        assertEquals("5000000000", str(new StrFunction(), v(l(5000000000L))));
    }

    @Test
    public void variableArgumentsAreReadWhenEvaluated() throws Exception {
        StringVariableRef name = new StringVariableRef(new StringSymbol("N$"), null);
        name.resolve();
        name.setValue("first");
        StringExpression upper = (StringExpression) call(new UpperFunction(), name);
        // Changing N$ after the call is built still changes the result, so UPPER$ reads its
        // argument each time it is evaluated.
        name.setValue("second");
        assertEquals("SECOND", upper.stringValue());
        // a call is itself an argument: LEFT$(UPPER$(N$), 3)
        assertEquals("SEC", str(new LeftFunction(), upper, i(3)));
    }
}
