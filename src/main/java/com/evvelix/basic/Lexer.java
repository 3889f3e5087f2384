/*
 * Turns program text into a token list in one left-to-right pass. tokens() drives the scan, and
 * token(), number() and string() each consume one lexeme from the shared cursor i. The fields
 * source and line are mutable state: #source directives, newlines and block comments change them,
 * and add() and error() stamp each token and error with their current values. Errors are appended
 * to the caller's list and scanning goes on past them, so one call can report several. The list
 * tokens() returns ends with an EOL and then an EOF token.
 */
package com.evvelix.basic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits program text into tokens, each tagged with its source and line. A line
 * {@code #source "name",N} (written by the editor's include expansion) makes the next line
 * line N of source name; the name "" is the editor's own text, kept as null. Comments are
 * REM and // to the end of the line, and /* ... *&#47; across lines.
 */
class Lexer {
    static final int WORD = 0, NUMBER = 1, STRING = 2, SYMBOL = 3, EOL = 4, EOF = 5;
    /**
     * Group 1 is the text between the quotes and group 2 the line number; it is matched against
     * the whole trimmed directive line, so trailing text makes it an unknown directive.
     */
    private static final Pattern SOURCE = Pattern.compile("#source\\s+\"(.*)\"\\s*,\\s*(\\d+)\\s*");

    static class Token {
        final int kind;
        /** A word in upper case, a symbol, the value of a string, or a number as written. */
        final String text;
        /**
         * An Integer, Long or Double for NUMBER tokens, and null for every other kind.
         */
        final Object value;
        final String source;
        final int line;
        /**
         * The list size when the token was added, the same count ErrorMessage.at uses.
         */
        final int index;

        Token(int kind, String text, Object value, String source, int line, int index) {
            this.kind = kind;
            this.text = text;
            this.value = value;
            this.source = source;
            this.line = line;
            this.index = index;
        }

        public String toString() {
            return kind == STRING ? "\"" + text + "\"" : kind == EOL ? "end of line" : kind == EOF ? "end of file" : text;
        }
    }

    private final String text;
    private final List<ErrorMessage> errors;
    private final List<Token> tokens = new ArrayList<Token>();
    /**
     * Null stands for the editor's own text; a #source directive changes it for all later tokens.
     */
    private String source = null;
    private int line = 1;
    private int i = 0;

    Lexer(String text, List<ErrorMessage> errors) {
        this.text = text;
        this.errors = errors;
    }

    List<Token> tokens() {
        // True until the first non-blank character of a line, so # starts a directive only there;
        // elsewhere a # not ending a word becomes an unexpected character.
        boolean lineStart = true;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\n') {
                // EOL is added before line is incremented, so it carries the number of the line it
                // ends.
                add(EOL, "", null);
                line++;
                i++;
                lineStart = true;
            } else if (Character.isWhitespace(c)) {
                i++;
            } else if (lineStart && c == '#') {
                String directive = text.substring(i, lineEnd()).trim();
                Matcher m = SOURCE.matcher(directive);
                if (m.matches()) {
                    source = m.group(1).length() == 0 ? null : m.group(1);
                    line = Integer.parseInt(m.group(2)) - 1;
                } else
                    error("Unknown directive " + directive);
                // Stops at the newline rather than past it, so the directive line still yields its
                // EOL and advances line.
                i = lineEnd();
            } else {
                lineStart = false;
                token(c);
            }
        }
        // Closes a last line that has no newline.
        add(EOL, "", null);
        add(EOF, "", null);
        return tokens;
    }

    private void token(char c) {
        int start = i;
        if (text.startsWith("//", i)) {
            i = lineEnd();
        } else if (text.startsWith("/*", i)) {
            int end = text.indexOf("*/", i + 2);
            end = end < 0 ? text.length() : end + 2;
            for (; i < end; i++)
                if (text.charAt(i) == '\n')
                    line++;
        } else if (Character.isLetter(c)) {
            while (i < text.length() && Character.isLetter(text.charAt(i)))
                i++;
            // As in the editor's highlighting, REM is a comment when no letter follows it.
            if (text.substring(start, i).equalsIgnoreCase("REM")) {
                i = lineEnd();
                return;
            }
            // After the letters, digits may follow, so A1B2 is one word.
            while (i < text.length() && Character.isLetterOrDigit(text.charAt(i)))
                i++;
            // One trailing $ or # belongs to the word, as in NAME$.
            if (i < text.length() && (text.charAt(i) == '$' || text.charAt(i) == '#'))
                i++;
            String word = text.substring(start, i).toUpperCase();
            // Upper-casing makes keywords and names case-insensitive, and FUNC and ENDFUNC reach
            // the parser only in their long forms.
            add(WORD, word.equals("FUNC") ? "FUNCTION" : word.equals("ENDFUNC") ? "ENDFUNCTION" : word, null);
        } else if (Character.isDigit(c) || c == '.' && digitAt(i + 1)) {
            number(start);
        } else if (c == '"') {
            string();
        } else {
            // Two-character operators are tried first so <= is not split into < and =.
            String symbol = text.startsWith("<>", i) || text.startsWith("<=", i) || text.startsWith(">=", i)
                    ? text.substring(i, i + 2) : String.valueOf(c);
            i += symbol.length();
            // A one-character symbol must be in this set; a two-character one is always <>, <= or
            // >=.
            if ("+-*/^=<>(),:".contains(symbol) || symbol.length() == 2)
                add(SYMBOL, symbol, null);
            else
                error("Unexpected character " + symbol);
        }
    }

    private void number(int start) {
        boolean decimal = false;
        while (digitAt(i))
            i++;
        if (i < text.length() && text.charAt(i) == '.') {
            decimal = true;
            for (i++; digitAt(i); i++);
        }
        // An exponent is taken only when a digit follows E, directly or after a sign, so 2E lexes
        // as the number 2 and then the word E.
        if (i < text.length() && Character.toUpperCase(text.charAt(i)) == 'E'
                && (digitAt(i + 1) || i + 2 < text.length() && "+-".indexOf(text.charAt(i + 1)) >= 0 && digitAt(i + 2))) {
            decimal = true;
            for (i += 2; digitAt(i); i++);
        }
        String n = text.substring(start, i);
        try {
            // Whole numbers go through long; one that fits in int becomes an Integer, else a Long,
            // so 3000000000 becomes a Long.
            long value = decimal ? 0 : Long.parseLong(n);
            add(NUMBER, n, decimal ? (Object) Double.valueOf(n) : value == (int) value ? (Object) Integer.valueOf((int) value) : Long.valueOf(value));
        } catch (NumberFormatException e) {
            // Reached when a whole number is beyond long range; no token is added for it.
            error("Number too large: " + n);
        }
    }

    /** A string in double quotes; a backslash takes the next character as is, \n and \t excepted. */
    private void string() {
        StringBuilder s = new StringBuilder();
        // Also stops at a newline, so a string never spans lines.
        for (i++; i < text.length() && text.charAt(i) != '"' && text.charAt(i) != '\n'; i++) {
            char c = text.charAt(i);
            // A backslash before a newline or at the end of text is kept as a plain backslash.
            if (c == '\\' && i + 1 < text.length() && text.charAt(i + 1) != '\n') {
                c = text.charAt(++i);
                c = c == 'n' ? '\n' : c == 't' ? '\t' : c;
            }
            s.append(c);
        }
        // Without a closing quote the cursor rests on the newline, so the line's EOL is still
        // emitted, but no STRING token is added.
        if (i < text.length() && text.charAt(i) == '"') {
            i++;
            add(STRING, s.toString(), null);
        } else
            error("String without closing quote");
    }

    private boolean digitAt(int k) {
        return k < text.length() && Character.isDigit(text.charAt(k));
    }

    private int lineEnd() {
        int end = text.indexOf('\n', i);
        return end < 0 ? text.length() : end;
    }

    private void add(int kind, String s, Object value) {
        tokens.add(new Token(kind, s, value, source, line, tokens.size()));
    }

    private void error(String message) {
        // The token count so far places the error after the tokens already read.
        errors.add(new ErrorMessage(source, line, message, tokens.size()));
    }
}
