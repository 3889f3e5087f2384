/*
 * Checks that VAL turns a space-padded numeric string into its exact double value, and that a word
 * fails with a NumberFormatException.
 */
package com.evvelix.basic.library.strings;

import static com.evvelix.Calls.dbl;
import static com.evvelix.Calls.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/** VAL reads the number a string holds, the inverse of STR$. */
public class ValFunctionTest {

    @Test
    public void readsTheNumberAStringHolds() throws Exception {
        assertEquals(-12.5, dbl(new ValFunction(), s(" -12.5 ")), 0);
        try {
            dbl(new ValFunction(), s("twelve"));
            fail("VAL read a word");
        } catch (NumberFormatException e) {
            // The message is the fixed text "calling VAL" and does not include the rejected
            // string.
            assertEquals("calling VAL", e.getMessage());
        }
    }
}
