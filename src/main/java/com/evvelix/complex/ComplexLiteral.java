/*
 * Builds a Complex from one or two arguments. With both parts, each is coerced to double. With
 * only a real part, an argument that is already complex is evaluated as it is; otherwise it
 * becomes a real number with a zero imaginary part.
 */
package com.evvelix.complex;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;

public class ComplexLiteral implements ComplexExpr {

    /**
     * imag is null for the one-argument form, while toString dereferences real in every case.
     */
    private Argument real, imag;

    public ComplexLiteral(Argument real,Argument imag) {
        this.real = real;
        this.imag = imag;
    }

    @Override
    public Complex evaluate() {
        Complex q = null;
        if (imag != null) {
            double r = Coercions.toDouble(real);
            double i = Coercions.toDouble(imag);
            q = new Complex(r,i);
        }
        else {
            if (real instanceof ComplexExpr) {
                q = ((ComplexExpr) real).evaluate();
            }
            else {
                double r = Coercions.toDouble(real);
                q = new Complex(r,0);
            }
        }
        return q;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // Prints "COMPLEX(re,im)", or "COMPLEX(re)" for the one-argument form.
        buffer.append("COMPLEX(");
        buffer.append(real.toString());
        if (imag != null) {
            buffer.append(",");
            buffer.append(imag.toString());
        }
        buffer.append(")");
        return buffer.toString();
    }

}
