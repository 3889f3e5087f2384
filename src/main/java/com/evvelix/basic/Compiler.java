/*
 * Turns the Lexer's tokens into node trees and gives them back in a ParseResult along with the
 * recorded errors, a Call statement that runs SUB MAIN, and the global declarations. compile
 * drives both passes. Each line is parsed inside line(), where any parse method may throw a
 * Failure; line() records it as an ErrorMessage and skips to the next line. The fields p, current
 * and locals are shared by every method: p is the token cursor, and current and locals are null in
 * pass one and name the routine being compiled in pass two. Each expression method returns an
 * Expr, a node with its BASIC type, and natural, as and convert decide which conversion node the
 * node gets wrapped in for where it is used.
 */
package com.evvelix.basic;

import com.evvelix.ast.Add;
import com.evvelix.ast.And;
import com.evvelix.ast.Divide;
import com.evvelix.ast.Equal;
import com.evvelix.ast.Expression;
import com.evvelix.ast.ExpressionToVariant;
import com.evvelix.ast.Greater;
import com.evvelix.ast.GreaterEqual;
import com.evvelix.ast.Less;
import com.evvelix.ast.LessEqual;
import com.evvelix.ast.Multiply;
import com.evvelix.ast.Not;
import com.evvelix.ast.NotEqual;
import com.evvelix.ast.Or;
import com.evvelix.ast.Subtract;
import com.evvelix.b.expression.StringDeclaration;
import com.evvelix.b.expression.StringEqual;
import com.evvelix.b.expression.StringExpression;
import com.evvelix.b.expression.StringGreater;
import com.evvelix.b.expression.StringGreaterEqual;
import com.evvelix.b.expression.StringLess;
import com.evvelix.b.expression.StringLessEqual;
import com.evvelix.b.expression.StringLiteral;
import com.evvelix.b.expression.StringNotEqual;
import com.evvelix.b.expression.StringSymbol;
import com.evvelix.b.expression.StringVariableRef;
import com.evvelix.b.ints.IntConstant;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.b.ints.IntReference;
import com.evvelix.b.script.Call;
import com.evvelix.b.script.Identifier;
import com.evvelix.b.script.Symbol;
import com.evvelix.basic.Lexer.Token;
import com.evvelix.complex.AddExpr;
import com.evvelix.complex.ComplexExpr;
import com.evvelix.complex.ComplexLiteral;
import com.evvelix.complex.DivideExpr;
import com.evvelix.complex.EqualExpr;
import com.evvelix.complex.ImagPartExpr;
import com.evvelix.complex.MultiplyExpr;
import com.evvelix.complex.NotEqualExpr;
import com.evvelix.complex.RealPartExpr;
import com.evvelix.complex.SubtractExpr;
import com.evvelix.expr.arguments.ArgumentException;
import com.evvelix.expr.doubles.DoubleConstant;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.expr.doubles.Power;
import com.evvelix.expr.longs.LongLiteral;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.CallStatement;
import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.RepeatStatement;
import com.evvelix.interpreter.ForStatement;
import com.evvelix.interpreter.IfStatement;
import com.evvelix.interpreter.Invocable;
import com.evvelix.interpreter.ReadStatement;
import com.evvelix.interpreter.RestoreStatement;
import com.evvelix.interpreter.SleepStatement;
import com.evvelix.interpreter.Statement;
import com.evvelix.interpreter.Subroutine;
import com.evvelix.interpreter.ThrowStatement;
import com.evvelix.interpreter.TryStatement;
import com.evvelix.interpreter.Variable;
import com.evvelix.interpreter.WhileStatement;
import com.evvelix.interpreter.booleans.BooleanConstant;
import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.interpreter.booleans.BooleanNot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.function.Supplier;

import static com.evvelix.basic.Lexer.EOF;
import static com.evvelix.basic.Lexer.EOL;
import static com.evvelix.basic.Lexer.NUMBER;
import static com.evvelix.basic.Lexer.SYMBOL;
import static com.evvelix.basic.Lexer.WORD;
import static com.evvelix.basic.Type.BOOLEAN;
import static com.evvelix.basic.Type.COMPLEX;
import static com.evvelix.basic.Type.DOUBLE;
import static com.evvelix.basic.Type.INTEGER;
import static com.evvelix.basic.Type.STRING;
import static com.evvelix.basic.Type.VARIANT;

/**
 * Compiles the tokens of one program into the core's node classes. Pass one reads the SUB and
 * FUNCTION headers and the DIMs outside them (the globals, which prepare() runs), so that a call
 * may come before the routine it calls; pass two compiles the bodies. Each error is recorded with
 * its source and line and the rest of its line is skipped, so every faulty line is reported.
 */
class Compiler {
    /** Words that cannot name a variable, routine or label (FUNC and ENDFUNC come as FUNCTION, ENDFUNCTION). */
    private static final Set<String> RESERVED = new HashSet<String>(Arrays.asList(("AS CALL DATA READ RESTORE DIM ELSE"
            + " ELSEIF END ENDIF ENDFOR ENDWHILE ENDTRY ENDSUB ENDFUNCTION FOR FUNCTION IF REPEAT SLEEP STEP SUB THEN THROW"
            + " TRY CATCH TO UNTIL WHILE BOOLEAN BYTE DOUBLE FLOAT INTEGER LONG SHORT STRING VARIANT COMPLEX REAL"
            + " IMAGINARY PUBLIC PRIVATE AND OR NOT TRUE FALSE").split(" ")));
    /**
     * Line words that start a routine header. Both skipBody and block stop before any of them, so
     * a routine whose end line is missing still ends at the next header.
     */
    private static final List<String> HEADERS = Arrays.asList("SUB", "FUNCTION", "PUBLIC", "PRIVATE");
    /**
     * These are compared with lineWord, so END SUB and ENDSUB match alike.
     */
    private static final List<String> ROUTINE_ENDS = Arrays.asList("ENDSUB", "ENDFUNCTION");
    /**
     * Words that end or split a block. block reports any of them that is not among its own closers
     * as closing nothing.
     */
    private static final List<String> CLOSERS = Arrays.asList("ENDIF", "ELSEIF", "ELSE", "ENDFOR", "ENDWHILE", "UNTIL", "CATCH", "ENDTRY");
    /**
     * lineWord joins END to a following word from this list, so END WHILE reads as ENDWHILE. END
     * followed by any other word stays END.
     */
    private static final List<String> END_WORDS = Arrays.asList("IF", "FOR", "WHILE", "TRY", "SUB", "FUNCTION");
    /** The binary operators, loosest first; NOT stands between AND and the comparisons. */
    private static final List<List<String>> LEVELS = Arrays.asList(Arrays.asList("OR"), Arrays.asList("AND"),
            Arrays.asList("=", "<>", "<", "<=", ">", ">="), Arrays.asList("+", "-"), Arrays.asList("*", "/"), Arrays.asList("^"));

    /** A declared variable; dims is 0 for a scalar and -1 for an array parameter, whose rank is its argument's. */
    private static class Var {
        final Type type;
        /**
         * The same symbol is handed to type.ref for the declaration and for every later reference
         * to the variable.
         */
        final Dimensions symbol;
        /**
         * For a DIM this is the number of sizes given, and reference then needs exactly that many
         * indices.
         */
        final int dims;

        Var(Type type, Dimensions symbol, int dims) {
            this.type = type;
            this.symbol = symbol;
            this.dims = dims;
        }
    }

    /** A SUB (type null) or FUNCTION, with what pass two needs for its body. */
    private static class Routine {
        Subroutine sub;
        Type type;
        Var[] params;
        /**
         * The SUB or FUNCTION token. Errors for a missing end line and for a MAIN that has
         * parameters are reported at this token.
         */
        Token start;
        /**
         * Token index just after the header line, where pass two starts compiling the body.
         */
        int body;
        final Map<String, Var> locals = new HashMap<String, Var>();
        /**
         * Labels declared in this body, checked against restores once the whole body has been
         * compiled.
         */
        final Set<String> labels = new HashSet<String>();
        /**
         * Name tokens of RESTORE statements. They are checked after the body is done, so a RESTORE
         * may name a label that comes later in the body.
         */
        final List<Token> restores = new ArrayList<Token>();
    }

    /** A compiled expression: its node and its type. */
    private static class Expr {
        final Argument node;
        final Type type;
        /** A built-in's result with several typed faces: a typed context takes the face it needs. */
        final boolean multi;
        /** A whole array, which only a built-in or an array parameter takes. */
        boolean array;

        Expr(Argument node, Type type) {
            this.node = node;
            this.type = type;
            // Type.faces counts the typed faces the node offers. A count above one marks the node
            // as a built-in's multi-faced result.
            multi = Type.faces(node) > 1;
        }
    }

    /**
     * Unchecked, so that a parse can abort from inside a Supplier lambda. line() catches it and
     * records its message at the token at.
     */
    private static class Failure extends RuntimeException {
        final Token at;

        Failure(Token at, String message) {
            super(message);
            this.at = at;
        }
    }

    /**
     * next never moves past an EOF token, so the loops that stop at EOF depend on the list ending
     * in one.
     */
    private final List<Token> tokens;
    /**
     * The keyword-to-prototype map filled by CompiledProgram.register.
     */
    private final Map<String, Invocable> builtins;
    private final boolean autoConvert;
    /**
     * The Lexer gets this same list, so lexing errors and compile errors end up in one list and
     * are sorted together.
     */
    private final List<ErrorMessage> errors;
    /**
     * Filled by a DIM outside any routine. var looks here only when the name is not a local.
     */
    private final Map<String, Var> globals = new HashMap<String, Var>();
    /**
     * Keyed by the subroutine's name. Insertion order keeps pass two compiling the bodies in
     * source order.
     */
    private final Map<String, Routine> routines = new LinkedHashMap<String, Routine>();
    private final Vector globalDeclarations = new Vector();
    /**
     * Null in pass one. This is why dim() in pass one declares into globals, and why labels and
     * DATA are only handled in pass two.
     */
    private Routine current;
    private Map<String, Var> locals;
    /**
     * Token cursor. Pass two resets it to each routine's body index.
     */
    private int p = 0;

    Compiler(String text, Map<String, Invocable> builtins, boolean autoConvert) {
        // Must be created before the Lexer runs, because the Lexer records its errors into it.
        this.errors = new ArrayList<ErrorMessage>();
        this.tokens = new Lexer(text, errors).tokens();
        this.builtins = builtins;
        this.autoConvert = autoConvert;
    }

    ParseResult compile() {
        while (peek().kind != EOF) {
            Token t = peek();
            // Gives "" for a line that does not start with a word, so an EOL token falls to the
            // first branch.
            String w = lineWord();
            if (t.kind == EOL) {
                next();
            } else if (HEADERS.contains(w)) {
                // A header that fails gives null and the routine is not recorded, so later calls
                // to it report "not declared". skipBody still passes over its body, so the body
                // lines are not also reported as lying outside a routine.
                Routine r = line(this::header);
                if (r != null) {
                    // line() has already consumed the header's EOL, so p is the first token of the
                    // body.
                    r.body = p;
                    routines.put(r.sub.getName(), r);
                }
                skipBody();
            } else if (w.equals("DIM")) {
                // next() takes the DIM token, which dim uses for the source and line. If dim
                // throws, add is never reached and nothing is declared.
                line(() -> globalDeclarations.add(dim(next())));
            } else {
                // Any other line at top level, including a stray END or a plain statement, is an
                // error.
                error(t, t + " cannot stand outside a SUB or FUNCTION");
                skipLine();
            }
        }
        // Pass two: every header is known by now, so a call may name a routine defined further
        // down.
        for (Routine r : routines.values()) {
            current = r;
            locals = r.locals;
            p = r.body;
            Vector body = new Vector();
            block(body);
            // block stops at any routine end or header. A SUB that ends with ENDFUNCTION is
            // therefore reported as "SUB without ENDSUB", and the next routine still compiles
            // because p is reset for it.
            close(r.start, r.type == null ? "ENDSUB" : "ENDFUNCTION");
            r.sub.setBody(body);
            // Run after the body is compiled, so a RESTORE to a label further down is accepted.
            for (Token t : r.restores)
                if (!r.labels.contains(t.text))
                    error(t, "Label " + t.text + " is not declared");
        }
        Routine main = routines.get("MAIN");
        // Only a SUB named MAIN gets run. A FUNCTION MAIN leaves mainSub null, so no run statement
        // is made.
        Subroutine mainSub = main != null && main.type == null ? main.sub : null;
        if (mainSub != null && main.params.length > 0)
            error(main.start, "SUB MAIN takes no parameters");
        // Pass-one errors, each routine's body errors and lexer errors are recorded out of text
        // order, so they are sorted by their at value before being returned.
        errors.sort(Comparator.comparingInt(e -> e.at));
        Statement run = mainSub == null ? null : new Call(null, 0, (com.evvelix.b.script.Subroutine) mainSub, null);
        return new ParseResult(new Vector(errors), run, mainSub, globalDeclarations);
    }

    // ---- lines and blocks

    /**
     * Parses one line with parse and checks that the line ends there. On an error it records
     * the error, skips the rest of the line and gives null.
     */
    private <T> T line(Supplier<T> parse) {
        try {
            T result = parse.get();
            // A parse that stops before the end of the line is an error, so trailing text is never
            // dropped silently.
            if (peek().kind != EOL)
                throw fail("Expected end of line but found " + peek());
            // Consumes the EOL, which leaves p at the next line's first token.
            next();
            return result;
        } catch (Failure f) {
            error(f.at, f.getMessage());
            // After a failure the rest of the line is skipped. The null result is dropped by add,
            // or treated as a failed header by compile.
            skipLine();
            return null;
        }
    }

    /**
     * Consumes up to and including the EOL. At EOF next() does not move, so this is safe at the
     * end of the text.
     */
    private void skipLine() {
        while (peek().kind != EOL && peek().kind != EOF)
            next();
        next();
    }

    /** The word a line starts with, END IF read as ENDIF and so on. */
    private String lineWord() {
        Token t = peek();
        if (t.kind != WORD)
            return "";
        // Math.min keeps the lookahead inside the list when END is the last token.
        Token u = tokens.get(Math.min(p + 1, tokens.size() - 1));
        return t.text.equals("END") && u.kind == WORD && END_WORDS.contains(u.text) ? "END" + u.text : t.text;
    }

    private boolean acceptLineWord(String word) {
        if (!lineWord().equals(word))
            return false;
        // For ENDIF the single token is the word itself. For END IF, next() returns END, which
        // differs from "ENDIF", so IF is taken too.
        if (!next().text.equals(word))
            next();
        return true;
    }

    /** Pass one passes over a routine's body, up to its ENDSUB or ENDFUNCTION or the next routine. */
    private void skipBody() {
        // Stops before a header without taking it, but consumes an ENDSUB or ENDFUNCTION line
        // before returning.
        while (peek().kind != EOF && !HEADERS.contains(lineWord())) {
            boolean end = ROUTINE_ENDS.contains(lineWord());
            skipLine();
            if (end)
                return;
        }
    }

    /**
     * Compiles statements into body up to a line that starts with one of closers, with the end
     * or start of a routine, or the end of the text. The line that stops it is left to the caller.
     */
    private void block(Vector body, String... closers) {
        while (true) {
            Token t = peek();
            String w = lineWord();
            if (t.kind == EOL) {
                next();
            } else if (t.kind == EOF || HEADERS.contains(w) || ROUTINE_ENDS.contains(w) || Arrays.asList(closers).contains(w)) {
                return;
            } else if (CLOSERS.contains(w)) {
                error(t, w + " does not close an open block");
                skipLine();
            } else {
                statement(body);
            }
        }
    }

    /** Takes the line that closes the block opener began, or reports it missing. */
    private void close(Token opener, String closer) {
        // line(() -> null) checks that nothing follows the closer on its line and consumes the
        // EOL. When the closer is missing, its line is left for the caller.
        if (acceptLineWord(closer))
            line(() -> null);
        else
            error(opener, opener.text + " without " + closer);
    }

    // ---- statements

    private void statement(Vector body) {
        Token t = peek();
        // The loop node is built with inner before block fills inner with the body statements.
        Vector inner = new Vector();
        switch (t.kind == WORD ? t.text : "") {
            case "IF":
                next();
                add(body, ifBlock(t));
                break;
            case "FOR":
                next();
                // A bad FOR header adds nothing, but block and close still run, so errors in the
                // body and a missing ENDFOR are still reported.
                add(body, line(() -> forHeader(t, inner)));
                block(inner, "ENDFOR");
                close(t, "ENDFOR");
                break;
            case "WHILE":
                next();
                add(body, line(() -> new WhileStatement(t.source, t.line, condition(), inner)));
                block(inner, "ENDWHILE");
                close(t, "ENDWHILE");
                break;
            case "REPEAT":
                next();
                // Only checks that nothing follows REPEAT on its line.
                line(() -> null);
                block(inner, "UNTIL");
                // The UNTIL condition is parsed after the body, so the RepeatStatement is built
                // only once both are known.
                if (acceptLineWord("UNTIL"))
                    add(body, line(() -> new RepeatStatement(t.source, t.line, inner, condition())));
                else
                    error(t, "REPEAT without UNTIL");
                break;
            case "TRY":
                next();
                line(() -> null);
                // tryBlock may add two statements to body: a hidden declaration and then the
                // TryStatement.
                tryBlock(t, inner, body);
                break;
            default:
                line(() -> {
                    simple(t, body);
                    return null;
                });
        }
    }

    /**
     * Drops the null that line() gives for a failed line.
     */
    private static void add(Vector body, Statement s) {
        if (s != null)
            body.add(s);
    }

    /** IF c THEN ... [ELSEIF c THEN ...] [ELSE ...] ENDIF; an ELSEIF is an IF alone in the ELSE list. */
    private Statement ifBlock(Token t) {
        Vector then = new Vector(), otherwise = new Vector();
        // The condition and THEN are parsed as one line. If they fail, s is null, but the branches
        // are still compiled so their errors are reported.
        Statement s = line(() -> {
            BooleanExpr c = condition();
            expect("THEN");
            return new IfStatement(t.source, t.line, c, then, otherwise);
        });
        block(then, "ELSEIF", "ELSE", "ENDIF");
        Token e = peek();
        // An ELSEIF recurses with its own token. The nested call parses the ELSEIF's condition and
        // takes the final ENDIF itself, so no close happens here. For IF a THEN / ELSEIF b THEN /
        // ENDIF, the inner IF closes on ENDIF and the outer IF returns.
        if (acceptLineWord("ELSEIF")) {
            add(otherwise, ifBlock(e));
        } else {
            if (acceptLineWord("ELSE")) {
                line(() -> null);
                block(otherwise, "ENDIF");
            }
            // A missing ENDIF is reported at the IF token that opened the block.
            close(t, "ENDIF");
        }
        return s;
    }

    private Statement forHeader(Token t, Vector body) {
        Token v = peek();
        // target refuses undeclared names and whole arrays. The type check then limits the counter
        // to INTEGER.
        Expr counter = target();
        if (counter.type != INTEGER)
            throw fail(v, "FOR needs an INTEGER variable");
        expect("=");
        // Limits are converted implicitly, so with automatic conversion off a DOUBLE limit is an
        // error.
        IntExpr from = (IntExpr) as(expr(), INTEGER);
        expect("TO");
        IntExpr to = (IntExpr) as(expr(), INTEGER);
        // The step is 1 when STEP is left out.
        IntExpr step = accept("STEP") ? (IntExpr) as(expr(), INTEGER) : new IntConstant(1);
        return new ForStatement(t.source, t.line, (IntReference) counter.node, from, to, step, body);
    }

    /** TRY ... [CATCH [e]] ... ENDTRY; without a CATCH variable the message goes to a hidden one. */
    private void tryBlock(Token t, Vector tried, Vector body) {
        Vector caught = new Vector();
        StringVariableRef message = null;
        block(tried, "CATCH", "ENDTRY");
        if (acceptLineWord("CATCH")) {
            // A CATCH with nothing after it gives null, which the code below replaces with the
            // hidden variable.
            message = line(() -> {
                if (peek().kind == EOL)
                    return null;
                Token v = peek();
                Expr x = target();
                if (x.type != STRING)
                    throw fail(v, "CATCH needs a STRING variable");
                return (StringVariableRef) x.node;
            });
            block(caught, "ENDTRY");
        }
        close(t, "ENDTRY");
        if (message == null) {
            // The hidden variable ERROR$ is declared in the enclosing body, ahead of the
            // TryStatement.
            message = new StringVariableRef(new StringSymbol("ERROR$"), null);
            body.add(new StringDeclaration(t.source, t.line, message));
        }
        body.add(new TryStatement(t.source, t.line, message, tried, caught));
    }

    /** The one-line statements: a label, DIM, THROW, SLEEP, DATA, READ, RESTORE, CALL, an assignment or a call. */
    private void simple(Token t, Vector body) {
        // A label is a word followed by ':' with nothing else on the line. name() still refuses
        // reserved words as labels.
        if (t.kind == WORD && is(tokens.get(p + 1), ":") && tokens.get(p + 2).kind == EOL) {
            String label = name();
            next();
            current.labels.add(label);
            // A true result from declareLabel is treated as a second declaration of the label.
            if (current.sub.declareLabel(label))
                throw fail(t, "Label " + label + " is declared twice");
            return;
        }
        switch (t.kind == WORD ? t.text : "") {
            case "DIM":
                // next() passes the DIM token to dim for its source and line.
                body.add(dim(next()));
                break;
            case "THROW":
                next();
                body.add(new ThrowStatement(t.source, t.line, (StringExpression) as(expr(), STRING)));
                break;
            case "SLEEP":
                next();
                body.add(new SleepStatement(t.source, t.line, (IntExpr) as(expr(), INTEGER)));
                break;
            case "DATA":
                next();
                // DATA items are stored on the routine, not emitted as statements, so READ sees
                // every DATA item of the routine wherever it stands.
                do current.sub.addData(dataItem()); while (accept(","));
                break;
            case "READ":
                next();
                // READ a, b builds one ReadStatement per target, in order.
                do body.add(new ReadStatement(t.source, t.line, current.sub, (Variable) target().node)); while (accept(","));
                break;
            case "RESTORE":
                next();
                // The label token is saved before name() consumes it, so it can be checked once
                // the body is done.
                current.restores.add(peek());
                body.add(new RestoreStatement(t.source, t.line, current.sub, name()));
                break;
            case "CALL":
                next();
                body.add(call(next()));
                break;
            default:
                // A line is an assignment only when its first word is a declared variable.
                // Otherwise it is a call, so a variable hides a routine of the same name at
                // statement start.
                if (t.kind == WORD && var(t.text) != null) {
                    Expr x = target();
                    expect("=");
                    // The value is converted implicitly to the variable's type before the type
                    // builds the assignment.
                    body.add(x.type.assignment(t.source, t.line, (Variable) x.node, as(expr(), x.type)));
                } else {
                    body.add(call(next()));
                }
        }
    }

    /** DIM name[(sizes)] [AS type], in the current routine or, outside one, global. */
    private Statement dim(Token t) {
        Token n = peek();
        String name = name();
        // locals is null in pass one, so a DIM there declares a global. In pass two it declares a
        // local of the current routine.
        Map<String, Var> scope = locals != null ? locals : globals;
        if (scope.containsKey(name))
            throw fail(n, name + " is declared twice");
        // Any number of sizes is allowed, but at least one, because integers refuses an empty
        // list. DIM a() is therefore an error.
        IntExpr[] sizes = accept("(") ? integers(n, arguments(), -1) : null;
        Type type = type();
        Dimensions symbol = type.symbol(name);
        // The count of sizes becomes the variable's rank, which every later index list must match.
        scope.put(name, new Var(type, symbol, sizes == null ? 0 : sizes.length));
        return type.declaration(t.source, t.line, type.ref(symbol, sizes));
    }

    /** One DATA item: a number, a string or TRUE/FALSE, kept as text for READ to convert. */
    private String dataItem() {
        Token t = next();
        // A minus sign is taken only before a number. DATA -3 gives "-3", while a minus before a
        // string, TRUE or FALSE is an error.
        String sign = is(t, "-") ? "-" : "";
        if (!sign.isEmpty())
            t = next();
        if (t.kind == NUMBER || sign.isEmpty() && (t.kind == Lexer.STRING || is(t, "TRUE") || is(t, "FALSE")))
            return sign + t.text;
        throw fail(t, "Expected a DATA item but found " + t);
    }

    /** A SUB, FUNCTION or built-in called as a statement: NAME, NAME(arguments) or NAME arguments. */
    private Statement call(Token t) {
        if (t.kind != WORD || RESERVED.contains(t.text))
            throw fail(t, "Expected a statement but found " + t);
        if (!routines.containsKey(t.text) && !builtins.containsKey(t.text))
            throw fail(t, t.text + " is not declared");
        List<Expr> args = new ArrayList<Expr>();
        // The parenthesised form is used only when the parentheses close at the end of the line.
        // Otherwise they open the first bare argument, as in PRINT (a + b) * 2.
        if (at("(") && parenthesesEndLine()) {
            next();
            args = arguments();
        } else if (peek().kind != EOL) {
            do args.add(expr()); while (accept(","));
        }
        Routine r = routines.get(t.text);
        // A SUB becomes a Call. A FUNCTION or a built-in used as a statement is wrapped in a
        // CallStatement around its value node.
        if (r != null && r.type == null)
            return new Call(t.source, t.line, (com.evvelix.b.script.Subroutine) r.sub, userArguments(t, r, args));
        return new CallStatement(t.source, t.line, r != null ? r.type.call(r.sub, userArguments(t, r, args)) : builtin(t, args));
    }

    /** Whether the parentheses that start here close at the end of the line, as in NAME(a, b). */
    private boolean parenthesesEndLine() {
        // Scans from the '(' at p, counting depth until it returns to zero. For F(a)(b), depth
        // returns to 0 after the first ')' but the next token is '(', not EOL, so the result is
        // false.
        int depth = 0, k = p;
        do {
            Token x = tokens.get(k++);
            if (x.kind == EOL)
                return false;
            depth += is(x, "(") ? 1 : is(x, ")") ? -1 : 0;
        } while (depth > 0);
        return tokens.get(k).kind == EOL;
    }

    // ---- routines and calls

    /** [PUBLIC|PRIVATE] SUB name[(params)] or FUNCTION name[(params)] [AS type]; a parameter is p [AS type] or a() [AS type]. */
    private Routine header() {
        // Either PUBLIC or PRIVATE may come first. Only PUBLIC changes the routine.
        boolean isPublic = accept("PUBLIC");
        if (!isPublic)
            accept("PRIVATE");
        Routine r = new Routine();
        r.start = next();
        if (!is(r.start, "SUB") && !is(r.start, "FUNCTION"))
            throw fail(r.start, "Expected SUB or FUNCTION but found " + r.start);
        Token n = peek();
        String name = name();
        // Names are checked only against other routines here. A clash with a variable is settled
        // by var at each use.
        if (routines.containsKey(name))
            throw fail(n, name + " is defined twice");
        List<Variable> params = new ArrayList<Variable>();
        List<Var> vars = new ArrayList<Var>();
        // Both "()" and no parentheses at all give a routine without parameters.
        if (accept("(") && !accept(")")) {
            do {
                Token pn = peek();
                String param = name();
                boolean array = accept("(");
                if (array)
                    expect(")");
                Type type = type();
                // An array parameter gets dims -1, so reference accepts any number of indices for
                // it.
                Var v = new Var(type, type.symbol(param), array ? -1 : 0);
                // Parameters go straight into the routine's locals, because locals is still null
                // in pass one.
                if (r.locals.put(param, v) != null)
                    throw fail(pn, param + " is declared twice");
                vars.add(v);
                params.add(type.ref(v.symbol, array ? new IntExpr[] {new IntConstant(0)} : null));
            } while (accept(","));
            expect(")");
        }
        r.params = vars.toArray(new Var[0]);
        // With no parameters, null is passed to the routine rather than an empty array.
        Variable[] paramArray = params.isEmpty() ? null : params.toArray(new Variable[0]);
        if (is(r.start, "SUB")) {
            r.sub = new com.evvelix.b.script.Subroutine(n.source, n.line, name, new Symbol(new Identifier(name)), paramArray, new Vector(), isPublic);
        } else {
            // A FUNCTION's type follows its parameters. The local variable with the function's own
            // name holds the result, so assigning to that name sets the value returned.
            r.type = type();
            Var result = new Var(r.type, r.type.symbol(name), 0);
            if (r.locals.put(name, result) != null)
                throw fail(n, name + " is declared twice");
            r.sub = r.type.function(n.source, n.line, name, r.type.ref(result.symbol, null), paramArray, new Vector(), isPublic);
        }
        return r;
    }

    /** Scalar parameters take a value of their type; array parameters share a whole array of it. */
    private Argument[] userArguments(Token t, Routine r, List<Expr> args) {
        // The count must match exactly. There are no optional parameters.
        if (args.size() != r.params.length)
            throw fail(t, String.format("%s takes %d arguments, not %d", t.text, r.params.length, args.size()));
        Argument[] a = new Argument[args.size()];
        for (int i = 0; i < a.length; i++) {
            Var param = r.params[i];
            Expr x = args.get(i);
            // A scalar parameter takes any value that converts implicitly. An array parameter
            // needs a whole array of exactly its type.
            if (param.dims == 0)
                a[i] = as(x, param.type);
            else if (x.array && x.type == param.type)
                a[i] = x.node;
            else
                throw fail(t, String.format("Argument (%d) passed to %s must be a %s array", i + 1, t.text, param.type));
        }
        // With no arguments, null is passed rather than an empty array.
        return a.length == 0 ? null : a;
    }

    /** A registered built-in bound to its arguments, each in its own type; its argument errors name it. */
    private Argument builtin(Token t, List<Expr> args) {
        Invocable prototype = builtins.get(t.text);
        if (prototype == null)
            throw fail(t, t.text + " is not declared");
        Argument[] a = new Argument[args.size()];
        for (int i = 0; i < a.length; i++)
            a[i] = args.get(i).array ? args.get(i).node : natural(args.get(i));
        try {
            return (Argument) prototype.invoke(a.length == 0 ? null : a);
        } catch (ArgumentException e) {
            // The ArgumentException message is used as a format string, with the built-in's name
            // filling its %s.
            throw fail(t, String.format(e.getMessage(), t.text));
        }
    }

    // ---- expressions

    private BooleanExpr condition() {
        return (BooleanExpr) as(expr(), BOOLEAN);
    }

    private Expr expr() {
        return binary(0);
    }

    /**
     * Precedence climbing over LEVELS: level 0 is OR and level 6 is unary. Each level's loop makes
     * its operators left-associative, so 2^3^2 is (2^3)^2 = 64.
     */
    private Expr binary(int level) {
        if (level == LEVELS.size())
            return unary();
        // NOT parses a whole comparison as its operand, so NOT a = b means NOT (a = b). NOT NOT x
        // recurses at the same level.
        if (level == 2 && accept("NOT")) {
            Expr x = binary(2);
            // A VARIANT operand gets the Variant Not. Any other operand must convert to BOOLEAN.
            return new Expr(x.type == VARIANT ? new Not((Expression) natural(x)) : new BooleanNot((BooleanExpr) as(x, BOOLEAN)), BOOLEAN);
        }
        Expr left = binary(level + 1);
        // Only WORD and SYMBOL tokens can be operators, so a string literal such as "OR" never is.
        while ((peek().kind == WORD || peek().kind == SYMBOL) && LEVELS.get(level).contains(peek().text)) {
            String op = next().text;
            left = operator(op, left, binary(level + 1));
        }
        return left;
    }

    private Expr operator(String op, Expr l, Expr r) {
        switch (op) {
            case "OR":
            case "AND":
                Expression a = logical(l), b = logical(r);
                return new Expr(op.equals("OR") ? new Or(a, b) : new And(a, b), BOOLEAN);
            case "^":
                // Both sides of ^ become DOUBLE through numeric, without the implicit-conversion
                // check, so 2^3 compiles even with automatic conversion off.
                return new Expr(new Power((DoubleExpression) numeric(op, l, DOUBLE), (DoubleExpression) numeric(op, r, DOUBLE)), DOUBLE);
            case "+":
            case "-":
            case "*":
            case "/":
                return arithmetic(op, l, r);
            default:
                return comparison(op, l, r);
        }
    }

    /**
     * + - * / work on Variants (ast.Add ...), typed by the same promotion they make at run time;
     * + with a STRING joins strings; COMPLEX operands take the complex nodes.
     */
    private Expr arithmetic(String op, Expr l, Expr r) {
        // + joins strings when either side is a STRING, so "n=" + 5 is a join.
        boolean joins = op.equals("+") && (l.type == STRING || r.type == STRING);
        for (Expr x : new Expr[] {l, r})
            if (joins ? x.type == COMPLEX : x.type.rank == 0 && x.type != COMPLEX && x.type != VARIANT)
                throw fail("Operator " + op + " cannot take a " + x.type);
        if (joins)
            return generic(op, l, r, STRING);
        if (l.type == VARIANT || r.type == VARIANT)
            return generic(op, l, r, VARIANT);
        if (l.type == COMPLEX || r.type == COMPLEX) {
            ComplexExpr a = (ComplexExpr) convert(l, COMPLEX, false), b = (ComplexExpr) convert(r, COMPLEX, false);
            return new Expr(switch (op) {
                case "+" -> new AddExpr(a, b);
                case "-" -> new SubtractExpr(a, b);
                case "*" -> new MultiplyExpr(a, b);
                default -> new DivideExpr(a, b);
            }, COMPLEX);
        }
        // The node is the Variant operator, typed by the higher-ranked operand. Any result ranked
        // below INTEGER is typed INTEGER.
        Type type = l.type.rank > r.type.rank ? l.type : r.type;
        return generic(op, l, r, type.rank < INTEGER.rank ? INTEGER : type);
    }

    private Expr generic(String op, Expr l, Expr r, Type type) {
        // Each operand is wrapped for the Variant operators. natural later adds a conversion where
        // the result type does not accept the node.
        Expression a = variant(l), b = variant(r);
        return new Expr(switch (op) {
            case "+" -> new Add(a, b);
            case "-" -> new Subtract(a, b);
            case "*" -> new Multiply(a, b);
            default -> new Divide(a, b);
        }, type);
    }

    /** Strings compare with strings, COMPLEX only by = and &lt;&gt;; the rest compare as numbers. */
    private Expr comparison(String op, Expr l, Expr r) {
        BooleanExpr c;
        if (l.type == STRING && r.type == STRING) {
            StringExpression a = (StringExpression) natural(l), b = (StringExpression) natural(r);
            c = switch (op) {
                case "=" -> new StringEqual(a, b);
                case "<>" -> new StringNotEqual(a, b);
                case "<" -> new StringLess(a, b);
                case "<=" -> new StringLessEqual(a, b);
                case ">" -> new StringGreater(a, b);
                default -> new StringGreaterEqual(a, b);
            };
        } else if (l.type == COMPLEX && r.type == COMPLEX && (op.equals("=") || op.equals("<>"))) {
            ComplexExpr a = (ComplexExpr) natural(l), b = (ComplexExpr) natural(r);
            c = op.equals("=") ? new EqualExpr(a, b) : new NotEqualExpr(a, b);
        } else if (l.type != VARIANT && r.type != VARIANT && (l.type == STRING || r.type == STRING || l.type == COMPLEX || r.type == COMPLEX)) {
            throw fail("Cannot compare " + l.type + " with " + r.type + " by " + op);
        } else {
            // For <= between two operands of the same type, the type's own lessEqual node is used
            // when it gives one. A null result falls back to the Variant LessEqual.
            c = op.equals("<=") && l.type == r.type ? l.type.lessEqual(natural(l), natural(r)) : null;
            if (c == null) {
                Expression a = variant(l), b = variant(r);
                c = switch (op) {
                    case "=" -> new Equal(a, b);
                    case "<>" -> new NotEqual(a, b);
                    case "<" -> new Less(a, b);
                    case "<=" -> new LessEqual(a, b);
                    case ">" -> new Greater(a, b);
                    default -> new GreaterEqual(a, b);
                };
            }
        }
        return new Expr(c, BOOLEAN);
    }

    private Expr unary() {
        if (!accept("-"))
            return primary();
        // Recursive, so --x negates twice. Unary binds tighter than ^, so -2^2 parses as (-2)^2 =
        // 4.
        Expr x = unary();
        Argument negated = x.type.negate(natural(x));
        // negate gives null for a type that cannot be negated.
        if (negated == null)
            throw fail("Cannot negate a " + x.type);
        return new Expr(negated, x.type);
    }

    private Expr primary() {
        Token t = next();
        // The lexer's boxed value picks the node: Integer, Long, or otherwise Double.
        if (t.kind == NUMBER)
            return t.value instanceof Integer ? new Expr(new IntConstant((Integer) t.value), INTEGER)
                    : t.value instanceof Long ? new Expr(new LongLiteral((Long) t.value), Type.LONG)
                    : new Expr(new DoubleConstant((Double) t.value), DOUBLE);
        if (t.kind == Lexer.STRING)
            return new Expr(new StringLiteral(t.text), STRING);
        if (is(t, "(")) {
            Expr x = expr();
            expect(")");
            return x;
        }
        if (is(t, "TRUE") || is(t, "FALSE"))
            return new Expr(new BooleanConstant(is(t, "TRUE")), BOOLEAN);
        // Type names and REAL or IMAGINARY followed by parentheses are conversions, not calls.
        // They reach conversion before the reserved-word check below could refuse them.
        if (t.kind == WORD && (Type.named(t.text) != null || t.text.equals("REAL") || t.text.equals("IMAGINARY")))
            return conversion(t, Type.named(t.text));
        if (t.kind != WORD || RESERVED.contains(t.text))
            throw fail(t, "Expected a value but found " + t);
        Var v = var(t.text);
        Routine r = routines.get(t.text);
        // The variable wins unless it is a scalar that shares its name with a routine and is
        // followed by "(". Inside FUNCTION F, a bare F reads the result variable, while F(x) calls
        // F again.
        if (v != null && (v.dims != 0 || r == null || !at("(")))
            return reference(t, v);
        // A name with no parentheses is called with no arguments.
        List<Expr> args = accept("(") ? arguments() : new ArrayList<Expr>();
        if (r != null) {
            if (r.type == null)
                throw fail(t, "SUB " + t.text + " gives no value");
            return new Expr(r.type.call(r.sub, userArguments(t, r, args)), r.type);
        }
        Argument node = builtin(t, args);
        // Type.of reads the result type from the node, with the first argument's type as a hint.
        // null means the built-in gives no value.
        Type type = Type.of(node, args.isEmpty() ? null : args.get(0).type);
        if (type == null)
            throw fail(t, t.text + " gives no value");
        return new Expr(node, type);
    }

    /** BOOLEAN(x) ... VARIANT(x), COMPLEX(re, im), and REAL(z), IMAGINARY(z) (type null). */
    private Expr conversion(Token t, Type type) {
        expect("(");
        List<Expr> args = arguments();
        // COMPLEX(re, im) converts both parts to DOUBLE through numeric, so non-numbers are
        // refused.
        if (args.size() == 2 && type == COMPLEX)
            return new Expr(new ComplexLiteral(numeric(t.text, args.get(0), DOUBLE), numeric(t.text, args.get(1), DOUBLE)), COMPLEX);
        if (args.size() != 1)
            throw fail(t, t.text + " takes one argument" + (type == COMPLEX ? " or two" : ""));
        if (type != null)
            return new Expr(convert(args.get(0), type, false), type);
        // For REAL and IMAGINARY, type is null, and the argument is converted implicitly to
        // COMPLEX.
        ComplexExpr z = (ComplexExpr) as(args.get(0), COMPLEX);
        return new Expr(t.text.equals("REAL") ? new RealPartExpr(z) : new ImagPartExpr(z), DOUBLE);
    }

    /** A variable, an element of an array variable, or (without indices) the whole array. */
    private Expr reference(Token t, Var v) {
        IntExpr[] indices = null;
        if (accept("(")) {
            if (v.dims == 0)
                throw fail(t, t.text + " is not an array");
            // A DIM'd array needs exactly its rank of indices. An array parameter, with dims -1,
            // takes any number from one up.
            indices = integers(t, arguments(), v.dims);
        }
        Expr x = new Expr(v.type.ref(v.symbol, indices), v.type);
        // Only an array named without indices is marked whole, and only built-ins and array
        // parameters accept it.
        x.array = v.dims != 0 && indices == null;
        return x;
    }

    /** A variable or array element to store into. */
    private Expr target() {
        Token t = next();
        Var v = t.kind == WORD ? var(t.text) : null;
        if (v == null)
            throw fail(t, t.kind == WORD && !RESERVED.contains(t.text) ? t.text + " is not declared" : "Expected a variable but found " + t);
        Expr x = reference(t, v);
        if (x.array)
            throw fail(t, t.text + " is an array: give the indices of an element");
        return x;
    }

    /** Indices or sizes, as INTEGERs; dims is how many there must be, or -1 for any number. */
    private IntExpr[] integers(Token t, List<Expr> list, int dims) {
        // An empty list always fails. When dims is positive, the count must match it exactly.
        if (list.isEmpty() || dims > 0 && list.size() != dims)
            throw fail(t, "Wrong number of indices for " + t.text);
        IntExpr[] a = new IntExpr[list.size()];
        for (int i = 0; i < a.length; i++)
            a[i] = (IntExpr) as(list.get(i), INTEGER);
        return a;
    }

    /** The expressions up to the closing parenthesis, the opening one being taken. */
    private List<Expr> arguments() {
        List<Expr> args = new ArrayList<Expr>();
        // "()" gives an empty list. Otherwise one or more comma-separated expressions are read up
        // to the ')'.
        if (!accept(")")) {
            do args.add(expr()); while (accept(","));
            expect(")");
        }
        return args;
    }

    // ---- types and conversions

    /** AS type; VARIANT when AS is left out. */
    private Type type() {
        if (!accept("AS"))
            return VARIANT;
        Token t = next();
        Type type = t.kind == WORD ? Type.named(t.text) : null;
        if (type == null)
            throw fail(t, "Expected a type but found " + t);
        return type;
    }

    /**
     * The node of x as a value of its own type. A node with several typed faces (a built-in such
     * as RND) or none of its type's (a Variant operator typed by promotion) gets its type's
     * conversion, which only fixes the face.
     */
    private Argument natural(Expr x) {
        // Every use that needs a value goes through here, so a whole array is refused anywhere
        // except where it is passed as is.
        if (x.array)
            throw fail(x.node + " is an array: give the indices of an element");
        return x.multi || !x.type.accepts(x.node) ? x.type.convert(x.node) : x.node;
    }

    /** x where a value of type t is needed: an implicit conversion, refused when automatic type conversion is off. */
    private Argument as(Expr x, Type t) {
        return convert(x, t, true);
    }

    private Argument convert(Expr x, Type t, boolean implicit) {
        // natural is called first, so a whole array is refused even when the types already match.
        Argument n = natural(x);
        if (x.type == t)
            return n;
        // A multi-faced built-in result is used as is when it already has a face of the needed
        // type.
        if (x.multi && t.accepts(x.node))
            return x.node;
        // Only implicit conversions are refused when automatic conversion is off. Explicit
        // conversions, numeric operands and the typed faces above still go through.
        if (implicit && !autoConvert)
            throw fail(x.type + " found where " + t + " is needed (automatic type conversion is off)");
        // COMPLEX converts only to STRING or VARIANT, and a STRING never converts to COMPLEX.
        if (x.type == COMPLEX && t != STRING && t != VARIANT || x.type == STRING && t == COMPLEX)
            throw fail(x.type + " cannot be converted to " + t);
        return t.convert(n);
    }

    /** An operand that must be a number (or VARIANT), as a value of type t. */
    private Argument numeric(String what, Expr x, Type t) {
        // Rank-0 types other than VARIANT are refused, so a VARIANT operand passes and its
        // conversion is built here.
        if (x.type.rank == 0 && x.type != VARIANT)
            throw fail(what + " takes numbers, not " + x.type);
        return convert(x, t, false);
    }

    /** x as an operand of the Variant operators. */
    private Expression variant(Expr x) {
        Argument n = natural(x);
        // A node that is already an Expression is used raw. natural still runs first so that whole
        // arrays are refused.
        return generic(x.node instanceof Expression ? x.node : n);
    }

    /** An operand of AND and OR: a BOOLEAN, or a VARIANT that holds one. */
    private Expression logical(Expr x) {
        // A VARIANT is passed unchanged and gets checked when it runs. Any other type must convert
        // implicitly to BOOLEAN.
        return generic(x.type == VARIANT ? natural(x) : as(x, BOOLEAN));
    }

    private static Expression generic(Argument n) {
        // A node that is not already an Expression is wrapped in ExpressionToVariant so the
        // Variant operators can take it.
        return n instanceof Expression ? (Expression) n : new ExpressionToVariant(n);
    }

    // ---- tokens and names

    private Var var(String name) {
        // Outside a routine, locals is null and only globals are searched. Inside one, a local
        // hides a global of the same name.
        Var v = locals != null ? locals.get(name) : null;
        return v != null ? v : globals.get(name);
    }

    private String name() {
        Token t = next();
        // Reserved words cannot name variables, routines, parameters or labels.
        if (t.kind != WORD || RESERVED.contains(t.text))
            throw fail(t, "Expected a name but found " + t);
        return t.text;
    }

    private Token peek() {
        return tokens.get(p);
    }

    private Token next() {
        // At EOF the cursor stays put, so repeated reads at the end keep giving the EOF token.
        Token t = tokens.get(p);
        if (t.kind != EOF)
            p++;
        return t;
    }

    private static boolean is(Token t, String s) {
        // Only WORD and SYMBOL tokens match, so a string literal "THEN" never counts as the
        // keyword.
        return (t.kind == WORD || t.kind == SYMBOL) && t.text.equals(s);
    }

    private boolean at(String s) {
        return is(peek(), s);
    }

    private boolean accept(String s) {
        if (!at(s))
            return false;
        next();
        return true;
    }

    private void expect(String s) {
        if (!accept(s))
            throw fail("Expected " + s + " but found " + peek());
    }

    private Failure fail(String message) {
        // Reports at the current token.
        return new Failure(peek(), message);
    }

    private Failure fail(Token t, String message) {
        return new Failure(t, message);
    }

    private void error(Token t, String message) {
        // The token supplies the source, line and index recorded with the message.
        errors.add(new ErrorMessage(t.source, t.line, message, t.index));
    }
}
