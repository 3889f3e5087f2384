/*
 * Runs a READ statement: it takes the next data item as text from its Subroutine and stores it
 * into the target variable, parsed for the target's type. Types are tested in a fixed order, from
 * the concrete variable kinds down to the generic VariableReference. A target matching none of
 * them is left unchanged, and with no data source nothing is read.
 */
package com.evvelix.interpreter;

import com.evvelix.interpreter.booleans.BooleanVariableRef;
import com.evvelix.interpreter.bytes.ByteVariableRef;
import com.evvelix.b.floats.FloatReference;
import com.evvelix.b.ints.IntReference;
import com.evvelix.expr.longs.LongVariable;
import com.evvelix.expr.shorts.ShortVariable;
import com.evvelix.b.expression.StringVariableRef;
import com.evvelix.complex.ComplexVariable;
import com.evvelix.complex.Complex;
import com.evvelix.ast.Variant;
import com.evvelix.ast.VariableReference;
import com.evvelix.expr.doubles.DoubleVariable;

public class ReadStatement extends Statement
{
    private Subroutine dataSource;
    private Variable target;

    public ReadStatement(String source, int line, Subroutine dataSource, Variable target)
    {
        super(source, line);
        this.dataSource = dataSource;
        this.target = target;
    }

    @Override
    public void execute()
    {
        if (dataSource != null)
        {
            String text = dataSource.readData();
            if (target instanceof BooleanVariableRef)
            {
                // Boolean text is trimmed and matched without regard to case, so " TRUE " and "1"
                // both set true and "0" sets false.
                String booleanText = text.trim();
                if ("true".equalsIgnoreCase(booleanText))
                {
                    ((BooleanVariableRef)target).setValue(true);
                }
                else
                {
                    if ("false".equalsIgnoreCase(booleanText))
                    {
                        ((BooleanVariableRef)target).setValue(false);
                    }
                    else
                    {
                        if ("1".equalsIgnoreCase(booleanText))
                        {
                            ((BooleanVariableRef)target).setValue(true);
                        }
                        else
                        {
                            if ("0".equalsIgnoreCase(booleanText))
                            {
                                ((BooleanVariableRef)target).setValue(false);
                            }
                            else
                            {
                                // Any other text, such as "yes", is rejected instead of being
                                // treated as false.
                                throw new RuntimeException("Incompatible Data");
                            }
                        }
                    }
                }
            }
            else
            {
                if (target instanceof ByteVariableRef)
                {
                    // The numeric parse methods throw NumberFormatException for text out of range
                    // or not a number, so "200" fails for a byte and "1.5" fails for an int.
                    byte byteValue = Byte.parseByte(text.trim());
                    ((ByteVariableRef)target).setValue(byteValue);
                }
                else
                {
                    if (target instanceof ShortVariable)
                    {
                        short shortValue = Short.parseShort(text.trim());
                        ((ShortVariable)target).assign(shortValue);
                    }
                    else
                    {
                        if (target instanceof IntReference)
                        {
                            // Trimming first lets padded items such as " 42 " parse; the parse
                            // methods themselves do not accept surrounding spaces.
                            int integerValue = Integer.parseInt(text.trim());
                            ((IntReference)target).assign(integerValue);
                        }
                        else
                        {
                            if (target instanceof LongVariable)
                            {
                                long longValue = Long.parseLong(text.trim());
                                ((LongVariable)target).assign(longValue);
                            }
                            else
                            {
                                if (target instanceof FloatReference)
                                {
                                    // Float.parseFloat accepts forms such as "1e3" and "NaN", so
                                    // these are valid data for float targets.
                                    float floatValue = Float.parseFloat(text.trim());
                                    ((FloatReference)target).assign(floatValue);
                                }
                                else
                                {
                                    if (target instanceof DoubleVariable)
                                    {
                                        double doubleValue = Double.parseDouble(text.trim());
                                        ((DoubleVariable)target).setValue(doubleValue);
                                    }
                                    else
                                    {
                                        // String targets get the text untrimmed, so spaces around
                                        // the item are kept.
                                        if (target instanceof StringVariableRef)
                                        {
                                            ((StringVariableRef)target).setValue(text);
                                        }
                                        else
                                        {
                                            if (target instanceof ComplexVariable)
                                            {
                                                // Complex targets take a single real number with a
                                                // zero imaginary part; text containing an imaginary
                                                // part fails to parse.
                                                double doubleValue = Double.parseDouble(text.trim());
                                                ((ComplexVariable)target).setValue(new Complex(doubleValue, 0));
                                            }
                                            else
                                            {
                                                // Tested last, so targets that also implement one of
                                                // the typed interfaces above get parsed values
                                                // instead of a raw text Variant.
                                                if (target instanceof VariableReference)
                                                {
                                                    Variant variantValue = new Variant(text);
                                                    ((VariableReference)target).setValue(variantValue);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public String toString()
    {
        return String.format("READ %s", target.toString());
    }
}
