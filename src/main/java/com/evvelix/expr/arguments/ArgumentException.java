/*
 * Checked base type with no state, so one catch clause covers its subclasses.
 */
package com.evvelix.expr.arguments;

public class ArgumentException extends Exception {

    public ArgumentException() {
    }
}
