/*
 * Compiles whole BASIC programs through Programs and compares what they write with expected text.
 * Each program opens channel 1 on the file "out" in the temporary folder, prints with PRINTLINE#,
 * and closes the channel. The lines helper builds the expected text from Java values, so BASIC
 * output must match Java's string form of each value. The error tests compare the compiler's
 * collected error list instead, with automatic type conversion on or off.
 */
package com.evvelix.basic;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evvelix.basic.Programs.errors;
import static com.evvelix.basic.Programs.run;
import static org.junit.Assert.assertEquals;

/** BASIC programs compiled and run; each shows its results by writing them to a file, one value a line. */
@RunWith(RobolectricTestRunner.class)
public class CompilerTest {
    /**
     * Each test gets a fresh folder, so the "out" and "data" files never carry over from one test
     * to another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String lines(Object... values) {
        // Every value gets a trailing newline, the last included: lines(1, "a") gives "1\na\n".
        // Java's conversion sets the form, so 1.5f prints as 1.5 and 1000.0 keeps its .0.
        String text = "";
        for (Object v : values)
            text += v + "\n";
        return text;
    }

    @Test
    public void subsAndFunctionsOfEveryType() throws Exception {
        // k stays 5 even though FILL sets n to 0, so a scalar argument does not write back. The
        // array is shared: FILL a, 5 then FILL(a, 1) leave a(2) = 0 + 5 + 1 = 6 and a(3) = 1 * 2 =
        // 2. Both call forms are accepted, a function call used as a statement discards its
        // result, and every END spelling shown closes its block.
        String program = """
                SUB MAIN()
                OPEN# 1, "out", "w"
                DIM a(3) AS INTEGER
                DIM k AS INTEGER
                k = 5
                FILL a, k
                CALL FILL(a, 1)
                I(0)
                PRINTLINE# 1, k, a(2), a(3)
                PRINTLINE# 1, B(TRUE), BY(2), SH(3), I(4), L(5), FL(6), D(7), S("x"), C(1), STRING(V(9))
                CLOSE# 1
                END SUB
                PRIVATE SUB FILL(arr() AS INTEGER, n AS INTEGER)
                arr(2) = arr(2) + n
                arr(3) = n * 2
                n = 0
                ENDSUB
                FUNCTION B(x AS BOOLEAN) AS BOOLEAN
                B = NOT x
                END FUNCTION
                FUNC BY(x AS BYTE) AS BYTE
                BY = x * 2
                ENDFUNC
                PUBLIC FUNCTION SH(x AS SHORT) AS SHORT
                SH = -x
                END FUNC
                FUNCTION I(x AS INTEGER) AS INTEGER
                I = x + 1
                ENDFUNCTION
                FUNCTION L(x AS LONG) AS LONG
                L = x * 3000000000
                ENDFUNCTION
                FUNCTION FL(x AS FLOAT) AS FLOAT
                FL = x / 4
                ENDFUNCTION
                FUNCTION D(x AS DOUBLE) AS DOUBLE
                D = x / 2
                ENDFUNCTION
                FUNCTION S(x AS STRING) AS STRING
                S = x + x
                ENDFUNCTION
                FUNCTION C(x AS COMPLEX) AS COMPLEX
                C = x * COMPLEX(0, 1)
                ENDFUNCTION
                FUNCTION V(x)
                V = x + 1
                ENDFUNCTION
                """;
        // The second line's values, in order: NOT TRUE, 2 * 2, -3, 4 + 1, 5 * 3000000000 =
        // 15000000000 as a LONG, 6 / 4 = 1.5, 7 / 2 = 3.5, "xx", 1 * i printed as (0 + 1i), and
        // the untyped V(9) = 10.
        assertEquals(lines(5, 6, 2, false, 4, -3, 5, 15000000000L, 1.5f, 3.5, "xx", "(0 + 1i)", 10), run(folder.getRoot(), program));
    }

    @Test
    public void declarationsOfEveryTypeAndGlobalsFreshEachRun() throws Exception {
        // Compiled once and run twice. g prints 1 both times, so globals start over on each run.
        // The out-of-range store m(1, 4) sits in a TRY with no CATCH, and the run still completes.
        ParseResult program = Programs.compile("""
                DIM g AS INTEGER
                DIM names(2) AS STRING
                SUB MAIN
                OPEN# 1, "out", "w"
                g = g + 1
                DIM bo AS BOOLEAN
                DIM by(2) AS BYTE
                DIM sh(2) AS SHORT
                DIM m(2, 3) AS INTEGER
                DIM lo(2) AS LONG
                DIM fl(2) AS FLOAT
                DIM db(2) AS DOUBLE
                DIM cx(2) AS COMPLEX
                DIM va(2)
                DIM v AS VARIANT
                bo = TRUE
                by(2) = 7
                sh(1) = 300
                m(2, 3) = 23
                TRY
                m(1, 4) = 5
                ENDTRY
                lo(2) = 1234567890123
                fl(1) = 0.5
                db(2) = 1E3
                names(2) = "n"
                cx(1) = COMPLEX(1, 2)
                va(2) = "v"
                v = 2.5
                PRINTLINE# 1, g, bo, by(2), sh(1), m(2, 3), m(1, 1), m(2, 1), lo(2), fl(1), db(2), names(2), cx(1), STRING(va(2)), STRING(v)
                CLOSE# 1
                ENDSUB
                """, true);
        // Elements that were never assigned, such as m(1, 1) and m(2, 1), print 0. The value 1E3
        // stored in a DOUBLE prints as 1000.0.
        String expected = lines(1, true, 7, 300, 23, 0, 0, 1234567890123L, 0.5f, 1000.0, "n", "(1 + 2i)", "v", 2.5);
        assertEquals(expected, run(folder.getRoot(), program));
        assertEquals(expected, run(folder.getRoot(), program));
    }

    @Test
    public void loopsAndBranches() throws Exception {
        // The first loop gives 1, 4, 7, 10 and the second gives 3, 2, 1, so s is "14710321". WHILE
        // and REPEAT then leave i at 2. The last FOR gives a for 1, b for 2 and z for 3 and 4.
        // Adding an integer to a string appends its digits.
        String program = """
                SUB MAIN
                OPEN# 1, "out", "w"
                DIM i AS INTEGER
                DIM s AS STRING
                s = ""
                FOR i = 1 TO 10 STEP 3
                s = s + i
                END FOR
                FOR i = 3 TO 1 STEP -1
                s = s + i
                ENDFOR
                WHILE i < 5
                i = i + 2
                ENDWHILE
                REPEAT
                i = i - 1
                UNTIL i <= 2
                s = s + " " + i + " "
                FOR i = 1 TO 4
                IF i = 1 THEN
                s = s + "a"
                ELSEIF i = 2 THEN
                s = s + "b"
                ELSE
                s = s + "z"
                END IF
                ENDFOR
                PRINTLINE# 1, s
                CLOSE# 1
                ENDSUB
                """;
        assertEquals(lines("14710321 2 abzz"), run(folder.getRoot(), program));
    }

    @Test
    public void tryCatchThrowAndSleep() throws Exception {
        // THROW skips the rest of the TRY body, and CATCH e receives the thrown text. The elapsed
        // NOW difference after SLEEP 30 is at least 30. Integer 1 / 0 is caught by a CATCH with no
        // variable. A thrown 42 arrives in the string e as "42".
        String program = """
                SUB MAIN
                OPEN# 1, "out", "w"
                DIM e AS STRING
                DIM t AS LONG
                TRY
                THROW "boom"
                PRINTLINE# 1, "not here"
                CATCH e
                PRINTLINE# 1, "caught " + e
                ENDTRY
                t = NOW
                TRY
                SLEEP 30
                PRINTLINE# 1, NOW - t >= 30
                PRINTLINE# 1, 1 / 0
                CATCH
                PRINTLINE# 1, "divide"
                END TRY
                TRY
                THROW 42
                CATCH e
                PRINTLINE# 1, e
                ENDTRY
                CLOSE# 1
                ENDSUB
                """;
        assertEquals(lines("caught boom", true, "divide", 42), run(folder.getRoot(), program));
    }

    @Test
    public void dataReadAndRestoreByLabel() throws Exception {
        // READ takes values in DATA order starting from the first. The quoted comma and the
        // escaped quotes stay inside one string value. RESTORE moves the read position to the DATA
        // after a label, so the later READs give 7 and then 1 again.
        String program = """
                SUB MAIN
                OPEN# 1, "out", "w"
                DIM i AS INTEGER
                DIM d AS DOUBLE
                DIM s AS STRING
                DIM b AS BOOLEAN
                first:
                DATA 1, -2.5, "a, \\"b\\"", TRUE
                second:
                DATA 7
                READ i, d, s, b
                PRINTLINE# 1, i, d, s, b
                RESTORE second
                READ i
                PRINTLINE# 1, i
                RESTORE first
                READ i
                PRINTLINE# 1, i
                CLOSE# 1
                ENDSUB
                """;
        assertEquals(lines(1, -2.5, "a, \"b\"", true, 7, 1), run(folder.getRoot(), program));
    }

    @Test
    public void builtInCommandsAndFunctions() throws Exception {
        // OPEN# and CLOSE# work both with parentheses and as plain commands. MID$(s, 2, 3) gives
        // "ell", so positions count from 1. RND(1) printed as an integer is 0, while ABS(-3) stays
        // integral and SQRT(4) prints 2.0.
        String program = """
                SUB MAIN
                OPEN#(1, "data", "w")
                PRINTLINE# 1, "hello"
                CALL CLOSE#(1)
                OPEN# 2, "data", "r"
                DIM s AS STRING
                READLINE# 2, s
                CLOSE# 2
                OPEN# 1, "out", "w"
                PRINTLINE# 1, s, MID$(s, 1 + 1, 3), LEN(s), ABS(-2.5), ISINTEGER(LEN(s) + 1), ISSTRING(s + "x")
                PRINTLINE# 1, RND(1), DOUBLE(RND(1)) < 1, ABS(-3), SQRT(4)
                CLOSE# 1
                ENDSUB
                """;
        assertEquals(lines("hello", "ell", 5, 2.5, true, true, 0, true, 3, 2.0), run(folder.getRoot(), program));
    }

    @Test
    public void operatorsLiteralsAndComments() throws Exception {
        // Operators group from the left: 2 ^ 3 ^ 2 = (2 ^ 3) ^ 2 = 64.0 as a double, and 10 - 2 -
        // 3 = 5. -x ^ 2 = (-2) ^ 2 = 4.0, so negation binds tighter than ^. 7 / 2 = 3, and
        // 2147483647 + 1 wraps to Integer.MIN_VALUE while 3000000000 is read as a long. Line
        // comments, block comments and REM lines are all ignored.
        String program = """
                SUB MAIN // the comment forms
                OPEN# 1, "out", "w" /* a comment
                over two lines */
                DIM x AS INTEGER
                REM nothing
                x = 2
                PRINTLINE# 1, 1 + 2 * 3, (1 + 2) * 3, 2 ^ 3 ^ 2, -x ^ 2, 7 / 2, 7.0 / 2, 10 - 2 - 3, 3000000000, 2147483647 + 1
                PRINTLINE# 1, NOT 1 = 2 AND 2 > 1 OR FALSE, TRUE AND FALSE, x <= 2, x <= 1.5
                PRINTLINE# 1, "a\\tb\\\\\\"", "ab" < "b", "b" >= "b", "x" <> "y", "a" + 1
                PRINTLINE# 1, COMPLEX(1, 2) + COMPLEX(3, -1), COMPLEX(1, 2) = COMPLEX(1, 2), -COMPLEX(1, 1)
                CLOSE# 1
                ENDSUB
                """;
        assertEquals(lines(7, 9, 64.0, 4.0, 3, 3.5, 5, 3000000000L, Integer.MIN_VALUE, true, false, true, false,
                "a\tb\\\"", true, true, true, "a1", "(4 + 1i)", true, "(-1 - 1i)"), run(folder.getRoot(), program));
    }

    @Test
    public void typeRulesAndConversions() throws Exception {
        // A BYTE sum widens rather than wraps: 100 + 100 = 200. i / 3 = 66 by integer division
        // before it becomes 66.0. The string "12" converts to integer 12, and a non-zero integer
        // counts as true in IF. Narrowing casts wrap: BYTE(300) = 300 - 256 = 44 and SHORT(70000)
        // = 70000 - 65536 = 4464. INTEGER(2.9) truncates to 2.
        String program = """
                SUB MAIN
                OPEN# 1, "out", "w"
                DIM b AS BYTE
                DIM i AS INTEGER
                DIM d AS DOUBLE
                DIM s AS STRING
                DIM v
                b = 100
                i = b + b
                d = i / 3
                s = d
                v = s
                PRINTLINE# 1, i, d, s, ISSTRING(v), ISINTEGER(b + 1)
                i = "12"
                IF i THEN
                PRINTLINE# 1, i
                ENDIF
                PRINTLINE# 1, BOOLEAN(0), BYTE(300), SHORT(70000), INTEGER(2.9), LONG("5"), FLOAT(1), DOUBLE(TRUE)
                PRINTLINE# 1, STRING(1.5), STRING(VARIANT(3) + 1), REAL(COMPLEX(1, 2)), IMAGINARY(COMPLEX(1, 2)), COMPLEX(5)
                CLOSE# 1
                ENDSUB
                """;
        assertEquals(lines(200, 66.0, "66.0", true, true, 12, false, 44, 4464, 2, 5, 1.0f, 1.0, "1.5", 4, 1.0, 2.0, "(5 + 0i)"),
                run(folder.getRoot(), program));
    }

    @Test
    public void errorsWithTheirSourceAndLine() throws Exception {
        String program = """
                #source "",1
                SUB MAIN
                DIM a(3) AS INTEGER
                x = 1
                a(1, 2) = 5
                /* a comment
                over lines */ DIM c AS COMPLEX
                PRINTLINE# "a" // too few
                REM nothing here
                IF "a" < 1 THEN
                ENDIF
                a(1) = c
                MID$("abc", "x", 1)
                NOSUCH 1
                HELPER 1
                RESTORE nowhere
                DIM c AS STRING
                ENDSUB
                #source "lib.bas",1
                SUB HELPER
                WHILE TRUE
                ENDSUB
                #source "",18
                FUNCTION F AS WHATEVER
                ENDFUNCTION
                PRINTLINE# 1, 2
                """;
        assertEquals("""
                Line 3: X is not declared
                Line 4: Wrong number of indices for A
                Line 7: Too few arguments passed to PRINTLINE# (limit 2, found 1)
                Line 9: Cannot compare STRING with INTEGER by <
                Line 11: COMPLEX cannot be converted to INTEGER
                Line 12: Invalid argument (2) passed to MID$
                Line 13: NOSUCH is not declared
                Line 14: HELPER takes 0 arguments, not 1
                Line 15: Label NOWHERE is not declared
                Line 16: C is declared twice
                lib.bas:Line 2: WHILE without ENDWHILE
                Line 18: Expected a type but found WHATEVER
                Line 20: PRINTLINE# cannot stand outside a SUB or FUNCTION
                """, errors(program, true));
    }

    @Test
    public void automaticTypeConversionOff() throws Exception {
        // With conversion off, each implicit conversion is rejected, even widening INTEGER to
        // DOUBLE or storing into a VARIANT. Using an INTEGER as an IF condition or as THROW's text
        // is rejected too.
        assertEquals("""
                Line 5: DOUBLE found where INTEGER is needed (automatic type conversion is off)
                Line 6: INTEGER found where DOUBLE is needed (automatic type conversion is off)
                Line 7: INTEGER found where VARIANT is needed (automatic type conversion is off)
                Line 8: INTEGER found where BOOLEAN is needed (automatic type conversion is off)
                Line 10: INTEGER found where STRING is needed (automatic type conversion is off)
                """, errors("""
                SUB MAIN
                DIM i AS INTEGER
                DIM d AS DOUBLE
                DIM v
                i = 1.5
                d = i
                v = 1
                IF i THEN
                ENDIF
                THROW i
                ENDSUB
                """, false));
        // Explicit conversions still compile. INTEGER(7.5) truncates to 7, and d + i mixes DOUBLE
        // and INTEGER in one operator to give 14.5.
        String program = """
                SUB MAIN
                OPEN# 1, "out", "w"
                DIM i AS INTEGER
                DIM d AS DOUBLE
                DIM v
                d = DOUBLE(7) + 0.5
                i = INTEGER(d)
                v = VARIANT(i)
                PRINTLINE# 1, i, d + i, STRING(v) + "!", COMPLEX(i, 1)
                CLOSE# 1
                ENDSUB
                """;
        // Runs with automatic type conversion off, so the explicit conversions alone must carry
        // every type change.
        assertEquals(lines(7, 14.5, "7!", "(7 + 1i)"), run(folder.getRoot(), program, false));
    }
}
