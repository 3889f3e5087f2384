package com.evvelix.basic;

import com.evvelix.interpreter.Invocable;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;

/**
 * A BASIC program read from its source text, with the built-in commands and functions
 * registered by keyword; compile turns it into executable nodes.
 */
public class CompiledProgram {
    private InputStream source;
    /**
     * Registering a keyword again replaces its earlier prototype. Hashtable rejects a null keyword
     * or prototype with NullPointerException.
     */
    private Hashtable<String, Invocable> registry = new Hashtable<String, Invocable>();
    private String text;

    public CompiledProgram(InputStream source) {
        this.source = source;
    }

    public void register(String keyword, Invocable prototype) {
        registry.put(keyword, prototype);
    }

    /**
     * Compiles the program. Its errors come back in the result; a ParseException means the text
     * could not be read. With autoTypeConversion false, a value of another type than its place
     * needs is an error instead of being converted.
     */
    public ParseResult compile(boolean autoTypeConversion) throws ParseException, CompileException {
        // The stream is read only on the first compile. Later calls reuse the text, for example
        // with a different autoTypeConversion.
        if (text == null) {
            // The editor hands the text over as a StringBufferInputStream, one byte a char.
            try {
                // ISO-8859-1 maps every byte to the char of the same value, so no byte is rejected
                // or merged.
                Reader in = new InputStreamReader(source, "ISO-8859-1");
                StringBuilder s = new StringBuilder();
                char[] buffer = new char[4096];
                for (int n; (n = in.read(buffer)) > 0; )
                    s.append(buffer, 0, n);
                text = s.toString();
            } catch (IOException e) {
                // An I/O failure is reported as a ParseException carrying the same message.
                throw new ParseException(e.getMessage());
            }
        }
        return new Compiler(text, registry, autoTypeConversion).compile();
    }
}
