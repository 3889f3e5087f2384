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

    public ParseResult(Vector errors, Statement statement, Subroutine mainSub) {
        this.errors = errors;
        this.statement = statement;
        this.mainSub = mainSub;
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

    public void prepare() {
    }
}
