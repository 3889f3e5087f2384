/*
 * Holds a complex number as two doubles and offers static add, subtract, multiply, divide, exact
 * comparison and square root, each returning a new Complex rather than changing an operand.
 * toString prints the value as "(a + bi)" or "(a - bi)", using formatDouble to drop needless
 * trailing zeros.
 */
package com.evvelix.complex;

public class Complex {

    /**
     * Either part may be any double, including NaN or infinity; no method here changes them after
     * construction.
     */
    private double real;
    private double imag;

    public Complex(double real, double imag) {
        this.real = real;
        this.imag = imag;
    }

    // Principal square root; the imaginary part takes the sign of the input's imaginary part.
    public static Complex sqrt(Complex z) {
        double rr, ri;
        double x = z.real;
        double y = z.imag;
        if (y != 0) {
            // When y is not 0 this uses the half-angle form with modulus r: re = sqrt((r+x)/2) and
            // im = ±sqrt((r-x)/2). For example, 3+4i gives r = 5, re = 2 and im = 1, so the result
            // is 2+i.
            rr = Math.sqrt( (Math.sqrt(x*x+y*y) + x) / 2 );
            ri = Math.signum(y) * Math.sqrt( (Math.sqrt(x*x+y*y) - x) / 2 );
        }
        else if (x >= 0) {
            rr = Math.sqrt(x);
            ri = 0;
        }
        else {
            // A negative real input such as -4 gives 0+2i.
            rr = 0;
            ri = Math.sqrt(-x);
        }
        return new Complex(rr,ri);
    }

    // Formats with "%f" and strips trailing zeros, and the decimal point if nothing follows it.
    private static String formatDouble(double value) {
        // "%f" always gives six decimals, so 2.5 becomes "2.500000" and is cut back to "2.5",
        // while 3.0 is cut down to its point and becomes "3".
        String s = String.format("%f", value);
        // The search is for '.', so under a default locale that writes a comma the six-decimal
        // text is returned unchanged.
        int p = s.indexOf(".");
        if (p >= 0) {
            int q = s.length()-1;
            while (q >= p) {
                if (s.charAt(q) == '.') {
                    q--;
                    break;
                }
                if (s.charAt(q) != '0') {
                    break;
                }
                q--;
            }
            return s.substring(0,q+1);
        }
        else {
            return s;
        }
    }

    public static boolean isEqual(Complex left,Complex right) {
        // This compares doubles exactly, so values that differ only by rounding are unequal, and a
        // NaN part makes the result false.
        return left.real == right.real && left.imag == right.imag;
    }

    public static boolean isNotEqual(Complex left,Complex right) {
        // This is the exact negation of isEqual, so a NaN part makes it true.
        return left.real != right.real || left.imag != right.imag;
    }

    public static Complex add(Complex left,Complex right) {
        double r1 = left.real;
        double i1 = left.imag;
        double r2 = right.real;
        double i2 = right.imag;
        return new Complex(r1+r2,i1+i2);
    }

    public static Complex subtract(Complex left,Complex right) {
        double r1 = left.real;
        double i1 = left.imag;
        double r2 = right.real;
        double i2 = right.imag;
        return new Complex(r1-r2,i1-i2);
    }

    public static Complex multiply(Complex left,Complex right) {
        double r1 = left.real;
        double i1 = left.imag;
        double r2 = right.real;
        double i2 = right.imag;
        // (a+bi)(c+di) = (ac-bd) + (ad+bc)i; for example, (1+2i)(3+4i) = -5+10i.
        return new Complex(r1*r2-i1*i2,r1*i2+i1*r2);
    }

    public static Complex divide(Complex left,Complex right) {
        double r1 = left.real;
        double i1 = left.imag;
        double r2 = right.real;
        double i2 = right.imag;
        // This multiplies by the divisor's conjugate over its squared modulus; for example,
        // (1+2i)/(1+i) = 1.5+0.5i. A zero divisor makes the denominator 0, so the parts come out
        // NaN or infinite instead of throwing.
        return new Complex((r1*r2+i1*i2)/(r2*r2+i2*i2),(i1*r2-r1*i2)/(r2*r2+i2*i2));
    }

    public double getReal() {
        return real;
    }

    public double getImag() {
        return imag;
    }

    @Override
    public String toString() {
        // A negative imaginary part is negated so that the sign prints as " - " rather than "+ -";
        // for example, (1,-2) prints "(1 - 2i)".
        if (imag >= 0) {
            return String.format("(%s + %si)",formatDouble(real),formatDouble(imag));
        }
        else {
            return String.format("(%s - %si)",formatDouble(real),formatDouble(-imag));
        }
    }

}
