package com.evvelix.basic;

import com.evvelix.interpreter.Statement;
import com.evvelix.interpreter.Subroutine;

import java.util.Vector;

/**
 * What compiling a program gives: its errors, or the statement that runs it.
 */
public class ParseResult {
    private Vector errors;
    private Statement statement;
    private Subroutine mainSub;
    /** The DIMs outside any SUB or FUNCTION, which give the globals their storage. */
    private Vector declarations;

    ParseResult(Vector errors, Statement statement, Subroutine mainSub, Vector declarations) {
        this.errors = errors;
        this.statement = statement;
        this.mainSub = mainSub;
        this.declarations = declarations;
    }

    public Vector getErrors() {
        return errors;
    }

    public Statement getStatement() {
        return statement;
    }

    public Subroutine getMainSub() {
        return mainSub;
    }

    /**
     * Runs the global DIMs, so that each run starts with fresh globals; the variables of a SUB
     * or FUNCTION get theirs when its DIMs run.
     */
    public void prepare() {
        // Call this before each run of the statement. DIMs run in list order. declarations must
        // not be null, though an empty Vector is fine and runs nothing.
        for (int i = 0; i < declarations.size(); i++)
            ((Statement) declarations.get(i)).execute();
    }
}
