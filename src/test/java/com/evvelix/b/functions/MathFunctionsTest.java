/*
 * Checks the numeric built-in functions against java.lang.Math, binding each prototype to constant
 * arguments through Calls. Each bound node is evaluated as a double and compared within 1e-9.
 * Inverse functions are checked by nesting: the forward function's bound node becomes the argument
 * of its inverse, and the round trip must give back x. Some tests read one bound node through
 * another typed interface (complex, integer or float) to show the other sides of the same call.
 */
package com.evvelix.b.functions;

import static com.evvelix.Calls.call;
import static com.evvelix.Calls.d;
import static com.evvelix.Calls.dbl;
import static com.evvelix.Calls.i;
import static com.evvelix.Calls.num;
import static com.evvelix.Calls.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evvelix.b.floats.FloatExpr;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.complex.Complex;
import com.evvelix.complex.ComplexExpr;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Invocable;
import com.evvelix.interpreter.ProgramThrowable;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

/**
 * The numeric built-ins, family by family, called through their registered prototypes.
 */
public class MathFunctionsTest {

    /**
     * Tolerance for every double comparison, since values such as sin(pi/6) are not exactly 0.5 in
     * binary floating point.
     */
    private static final double EPS = 1e-9;
    private static final double PI = Math.PI;

    private static void same(double expected, Invocable prototype, Argument... args)
            throws Exception {
        // The prototype's class name labels a failed assertion, so the broken function is named in
        // the report.
        assertEquals(prototype.getClass().getSimpleName(), expected, dbl(prototype, args), EPS);
    }

    /** F(G(x)): the inner call's node is the outer call's argument, as the compiler nests them. */
    private static double nested(Invocable outer, Invocable inner, double x) throws Exception {
        // The inner function's bound node is passed unevaluated as the outer call's argument.
        // Evaluating the outer node then computes both functions.
        return dbl(outer, call(inner, d(x)));
    }

    @Test
    public void trigonometricFunctionsWorkInRadians() throws Exception {
        same(0.5, new SinFunction(), d(PI / 6));
        same(0.5, new Cos(), d(PI / 3));
        same(1.0, new TanFunction(), d(PI / 4));
        same(PI / 6, new AsinFunction(), d(0.5));
        same(PI / 3, new AcosFunction(), d(0.5));
        // An integer argument is accepted where a real one is expected: atan(1) = pi/4.
        same(PI / 4, new AtanFunction(), i(1));
        // ATAN2(y, x): the first argument is y
        same(3 * PI / 4, new Atan2Function(), i(1), i(-1));
    }

    @Test
    public void degreeFormsTakeAndGiveDegrees() throws Exception {
        // Degree forms take degrees and their inverses return degrees. For example, sin 30° = 0.5
        // and asin 0.5 = 30.
        same(0.5, new SinDegreesFunction(), i(30));
        same(0.5, new CosDegrees(), i(60));
        same(1.0, new TanDegreesFunction(), i(45));
        same(30, new AsinDegreesFunction(), d(0.5));
        same(60, new AcosDegreesFunction(), d(0.5));
        same(45, new AtanDegrees(), i(1));
        same(135, new Atan2Degrees(), i(1), i(-1));
        // The reciprocal forms in degrees: csc 30° = 1 / sin 30° = 2, sec 60° = 2 and cot 45° = 1.
        // Their inverses map these values back to the angles.
        same(2, new CscDegFunction(), i(30));
        same(2, new SecdFunction(), i(60));
        same(1, new CotDegFunction(), i(45));
        same(30, new AcscDegreesFunction(), i(2));
        same(60, new AsecDegreesFunction(), i(2));
        same(45, new AcotDegreesFunction(), i(1));
        // 180 degrees and 200 grads both equal pi radians, so a full turn is 400 grads.
        same(PI, new Deg2RadFunction(), i(180));
        same(180, new Rad2DegFunction(), d(PI));
        same(PI, new Grad2RadFunction(), i(200));
        same(200, new Rad2GradFunction(), d(PI));
    }

    @Test
    public void reciprocalFormsAndTheirInverses() throws Exception {
        double x = 0.7;
        same(1 / Math.sin(x), new CscFunction(), d(x));
        same(1 / Math.cos(x), new SecFunction(), d(x));
        same(1 / Math.tan(x), new Cot(), d(x));
        // acsc(csc(0.7)) must return 0.7. The value 0.7 lies inside the principal range of each of
        // these inverses, so the round trip is exact up to EPS.
        assertEquals(x, nested(new AcscFunction(), new CscFunction(), x), EPS);
        assertEquals(x, nested(new AsecFunction(), new SecFunction(), x), EPS);
        assertEquals(x, nested(new AcotFunction(), new Cot(), x), EPS);
    }

    @Test
    public void hyperbolicFormsAndTheirInverses() throws Exception {
        double x = 0.9;
        same(Math.sinh(x), new SinHyperbolicFunction(), d(x));
        same(Math.cosh(x), new Cosh(), d(x));
        same(Math.tanh(x), new TanHyperbolicFunction(), d(x));
        same(1 / Math.sinh(x), new CschFunction(), d(x));
        same(1 / Math.cosh(x), new SechFunction(), d(x));
        same(1 / Math.tanh(x), new CothFunction(), d(x));
        // Odd functions are tested at -x, which also checks the sign. cosh and sech are tested at
        // +x because acosh and asech return only the non-negative value; acosh(cosh(-0.9)) gives
        // 0.9.
        assertEquals(-x, nested(new AsinHyperbolicFunction(), new SinHyperbolicFunction(), -x), EPS);
        assertEquals(x, nested(new AcosHyperbolicFunction(), new Cosh(), x), EPS);
        assertEquals(-x, nested(new Atanh(), new TanHyperbolicFunction(), -x), EPS);
        assertEquals(-x, nested(new AcscHyperbolicFunction(), new CschFunction(), -x), EPS);
        assertEquals(x, nested(new AsecHyperbolicFunction(), new SechFunction(), x), EPS);
        assertEquals(-x, nested(new AcotHyperbolicFunction(), new CothFunction(), -x), EPS);
    }

    @Test
    public void logarithmsPowersAndRoots() throws Exception {
        // LOG is the natural logarithm: log(e) = 1. Log10(1000) = 3 and Exp10(3) = 1000.
        same(1, new LogFunction(), d(Math.E));
        same(3, new Log10Function(), i(1000));
        same(Math.E, new ExpFunction(), i(1));
        same(1000, new Exp10Function(), i(3));
        same(8, new PowFunction(), i(2), i(3));
        same(4, new SqrtFunction(), i(16));
        // the complex side of SQRT gives the imaginary root the real side cannot
        Complex root = ((ComplexExpr) call(new SqrtFunction(), i(-4))).evaluate();
        // sqrt(-4) = 2i, so the real part is 0 and the imaginary part is 2.
        assertEquals(0, root.getReal(), EPS);
        assertEquals(2, root.getImag(), EPS);
    }

    @Test
    public void constantLooksUpItsTableAtRunTime() throws Exception {
        // Names resolve when the node is evaluated, not when it is bound. Binding the unknown name
        // "e" succeeds, and only evaluateDouble throws a ProgramThrowable that names it.
        same(PI, new Constant(), s("pi"));
        same(9.81, new Constant(), s("g"));
        DoubleExpression unknown = (DoubleExpression) call(new Constant(), s("e"));
        try {
            unknown.evaluateDouble();
            fail();
        } catch (ProgramThrowable e) {
            assertEquals("Undefined constant: e", e.getMessage());
        }
    }

    @Test
    public void roundKeepsPlacesAndAbsDropsTheSign() throws Exception {
        // ROUND(x, n) keeps n decimal places: 3.14159 becomes 3.14. A negative n rounds to the
        // left of the point, so 1234 at -2 places becomes 1200. 2.5 at 0 places becomes 3, so a
        // half rounds up here.
        same(3.14, new RoundFunction(), d(3.14159), i(2));
        same(1200, new RoundFunction(), i(1234), i(-2));
        same(3, new RoundFunction(), d(2.5), i(0));
        same(2.7, new AbsFunction(), d(-2.7));
        // ABS read as an integer truncates
        assertEquals(2, num(new AbsFunction(), d(-2.7)));
    }

    @Test
    public void rndStaysInItsRange() throws Exception {
        Set<Integer> seen = new HashSet<>();
        // Read as an integer, RND(6) draws from 0 to 5. Missing one of six values in 500 draws is
        // very unlikely. The set must equal exactly those six values, so 6 must never appear.
        IntExpr dice = (IntExpr) call(new RndFunction(), i(6));
        for (int n = 0; n < 500; n++) {
            seen.add(dice.evaluate());
        }
        assertEquals(Set.of(0, 1, 2, 3, 4, 5), seen);
        // a fractional limit is truncated: RND(2.9) draws 0 or 1
        IntExpr coin = (IntExpr) call(new RndFunction(), d(2.9));
        // The set is emptied so the next check sees only the coin draws.
        seen.clear();
        for (int n = 0; n < 200; n++) {
            seen.add(coin.evaluate());
        }
        assertEquals(Set.of(0, 1), seen);
        // The same bound node also implements DoubleExpression and FloatExpr. Read either way,
        // RND(1) gives a fraction at least 0 and below 1.
        Argument any = call(new RndFunction(), i(1));
        for (int n = 0; n < 200; n++) {
            double r = ((DoubleExpression) any).evaluateDouble();
            float f = ((FloatExpr) any).evaluateFloat();
            assertTrue(r >= 0 && r < 1 && f >= 0 && f < 1);
        }
    }
}
