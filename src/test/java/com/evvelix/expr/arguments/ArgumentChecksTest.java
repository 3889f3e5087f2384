/*
 * Checks the wording of the errors raised when a built-in is bound to its arguments, through
 * Calls.bindError, which takes the function and the name it is reported under. The tests cover
 * exact arity, minimum and maximum arity, and type errors by position. They also cover arguments
 * that must be assignable variables, and make a few calls that must bind without any error.
 */
package com.evvelix.expr.arguments;

import static com.evvelix.Calls.b;
import static com.evvelix.Calls.bindError;
import static com.evvelix.Calls.call;
import static com.evvelix.Calls.d;
import static com.evvelix.Calls.i;
import static com.evvelix.Calls.s;
import static com.evvelix.Calls.v;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.evvelix.b.channel.GetValues;
import com.evvelix.b.expression.StringSymbol;
import com.evvelix.b.expression.StringVariableRef;
import com.evvelix.b.functions.Atan2Function;
import com.evvelix.b.functions.Constant;
import com.evvelix.b.functions.SinFunction;
import com.evvelix.datetime2.NowFunction;
import com.evvelix.interpreter.Argument;
import com.evvelix.math.LeftFunction;
import org.junit.Test;

/**
 * The binding errors of the built-ins, worded as the compiler reports them: the exception's
 * message with the function's name put in its %s slot.
 */
public class ArgumentChecksTest {

    @Test
    public void exactArityNamesTheFunctionAndBothCounts() {
        assertEquals("Incorrect number of arguments passed to SIN (expected 1, found 0)",
                bindError(new SinFunction(), "SIN"));
        // A null argument array counts as zero arguments and gives the same message as an empty
        // one.
        assertEquals("Incorrect number of arguments passed to SIN (expected 1, found 0)",
                bindError(new SinFunction(), "SIN", (Argument[]) null));
        assertEquals("Incorrect number of arguments passed to ATAN2 (expected 2, found 3)",
                bindError(new Atan2Function(), "ATAN2", i(1), i(2), i(3)));
        // Functions without parameters also use the exact-arity message, so a single extra
        // argument fails.
        assertEquals("Incorrect number of arguments passed to NOW (expected 0, found 1)",
                bindError(new NowFunction(), "NOW", i(1)));
    }

    @Test
    public void minimumAndMaximumArity() throws Exception {
        // GET# sets a minimum of two, and its message says "limit" where exact arity says
        // "expected".
        assertEquals("Too few arguments passed to GET# (limit 2, found 1)",
                bindError(new GetValues(), "GET#", i(1)));
        assertEquals("Too few arguments passed to GET# (limit 2, found 0)",
                bindError(new GetValues(), "GET#", (Argument[]) null));
        // A null array passes the maximum check, since it counts as zero arguments.
        ArgumentChecks.checkMaxArguments(4, null);
        try {
            // When the check is called directly, no function name is known, so the test fills the
            // slot itself with SETCOLOR.
            ArgumentChecks.checkMaxArguments(4, new Argument[] {i(1), i(2), i(3), i(4), i(5)});
            fail();
        } catch (ArityException e) {
            assertEquals("Too many arguments passed to SETCOLOR (limit 4, found 5)",
                    String.format(e.getMessage(), "SETCOLOR"));
        }
    }

    @Test
    public void typeErrorsNameTheArgumentPosition() throws Exception {
        // Positions in type errors count from one.
        assertEquals("Invalid argument (1) passed to SIN", bindError(new SinFunction(), "SIN", s("x")));
        assertEquals("Invalid argument (2) passed to ATAN2",
                bindError(new Atan2Function(), "ATAN2", i(1), s("x")));
        // CONSTANT does not accept an integer as its first argument.
        assertEquals("Invalid argument (1) passed to CONSTANT",
                bindError(new Constant(), "CONSTANT", i(1)));
        // a string argument must be a typed string, a position or count an integer
        assertEquals("Invalid argument (1) passed to LEFT$",
                bindError(new LeftFunction(), "LEFT$", v(s("x")), i(1)));
        // A double count is refused even though its value 1 is whole, so the check goes by the
        // argument's static type, not its value.
        assertEquals("Invalid argument (2) passed to LEFT$",
                bindError(new LeftFunction(), "LEFT$", s("x"), d(1)));
        // numeric arguments take booleans and VARIANTs
        call(new SinFunction(), b(true));
        // A VARIANT holding a string also binds to a numeric parameter; these two calls pass as
        // long as binding throws nothing.
        call(new SinFunction(), v(s("1")));
    }

    @Test
    public void targetsMustBeVariables() throws Exception {
        // The second position of GET# is a target, so a string literal is refused there, while the
        // string variable reference on the next line is accepted.
        assertEquals("Argument (2) passed to GET# cannot be an expression",
                bindError(new GetValues(), "GET#", i(1), s("x")));
        // Binding accepts this reference without resolve() having been called on it.
        call(new GetValues(), i(1), new StringVariableRef(new StringSymbol("A$"), null));
    }
}
