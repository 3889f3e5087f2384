package com.evvelix.basic;

import com.evvelix.interpreter.Invocable;

import java.io.InputStream;
import java.util.Hashtable;

/**
 * A BASIC program read from its source text, with the built-in commands and functions
 * registered by keyword; compile turns it into executable nodes.
 */
public class CompiledProgram {
    private InputStream source;
    private Hashtable registry = new Hashtable();

    public CompiledProgram(InputStream source) {
        this.source = source;
    }

    public void register(String keyword, Invocable prototype) {
        registry.put(keyword, prototype);
    }

    public ParseResult compile(boolean autoTypeConversion) throws ParseException, CompileException {
        return new ParseResult(null, null, null);
    }
}
