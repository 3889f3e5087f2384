/*
 * Maps each BASIC value type to the interpreter node classes that implement it, so a compiler can
 * build typed nodes by switching on one enum constant. A type's face is the expression interface
 * its nodes implement. accepts tests a node against it, faces counts how many typed faces a node
 * has, and of uses both to choose a built-in's result type. The factories are used in a chain:
 * symbol makes the storage, ref wraps it in a Variable, and declaration, assignment, function and
 * call cast what they are given back to that type's classes. Mixing types along that chain
 * therefore ends in a ClassCastException. negate and lessEqual return null for types without that
 * operation.
 */
package com.evvelix.basic;

import com.evvelix.ast.VariantDeclaration;
import com.evvelix.ast.Assign;
import com.evvelix.ast.Expression;
import com.evvelix.ast.ExpressionToVariant;
import com.evvelix.ast.VariantFunction;
import com.evvelix.ast.Subtract;
import com.evvelix.ast.VariableReference;
import com.evvelix.ast.VariantSymbol;
import com.evvelix.b.expression.StringDeclaration;
import com.evvelix.b.expression.StringExpression;
import com.evvelix.b.expression.StringFunction;
import com.evvelix.b.expression.StringSymbol;
import com.evvelix.b.expression.StringVariableRef;
import com.evvelix.b.expression.ToStringExpression;
import com.evvelix.b.floats.FloatAssign;
import com.evvelix.b.floats.FloatConversion;
import com.evvelix.b.floats.FloatExpr;
import com.evvelix.b.floats.FloatFunction;
import com.evvelix.b.floats.FloatFunctionCall;
import com.evvelix.b.floats.FloatLessEqual;
import com.evvelix.b.floats.FloatNegation;
import com.evvelix.b.floats.FloatReference;
import com.evvelix.b.floats.FloatSymbol;
import com.evvelix.b.floats.FloatVarDeclaration;
import com.evvelix.b.ints.IntAssign;
import com.evvelix.b.ints.IntConstant;
import com.evvelix.b.ints.IntConversion;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.b.ints.IntFunction;
import com.evvelix.b.ints.IntFunctionCall;
import com.evvelix.b.ints.IntLessEqual;
import com.evvelix.b.ints.IntNegation;
import com.evvelix.b.ints.IntReference;
import com.evvelix.b.ints.IntVarDeclaration;
import com.evvelix.b.ints.IntegerSymbol;
import com.evvelix.complex.AssignStatement;
import com.evvelix.complex.Complex;
import com.evvelix.complex.ComplexDeclaration;
import com.evvelix.complex.ComplexExpr;
import com.evvelix.complex.ComplexFunction;
import com.evvelix.complex.ComplexLiteral;
import com.evvelix.complex.ComplexSymbol;
import com.evvelix.complex.ComplexVariable;
import com.evvelix.complex.ConstantExpr;
import com.evvelix.complex.SubtractExpr;
import com.evvelix.expr.doubles.DoubleCast;
import com.evvelix.expr.doubles.DoubleDeclaration;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.expr.doubles.DoubleFunction;
import com.evvelix.expr.doubles.DoubleSymbol;
import com.evvelix.expr.doubles.DoubleVariable;
import com.evvelix.expr.doubles.LessOrEqual;
import com.evvelix.expr.doubles.Negation;
import com.evvelix.expr.longs.LongAssignment;
import com.evvelix.expr.longs.LongCast;
import com.evvelix.expr.longs.LongDeclaration;
import com.evvelix.expr.longs.LongExpression;
import com.evvelix.expr.longs.LongFunction;
import com.evvelix.expr.longs.LongFunctionCall;
import com.evvelix.expr.longs.LongLessOrEqual;
import com.evvelix.expr.longs.LongNegate;
import com.evvelix.expr.longs.LongSymbol;
import com.evvelix.expr.longs.LongVariable;
import com.evvelix.expr.shorts.ShortAssignment;
import com.evvelix.expr.shorts.ShortCast;
import com.evvelix.expr.shorts.ShortDeclaration;
import com.evvelix.expr.shorts.ShortExpression;
import com.evvelix.expr.shorts.ShortFunction;
import com.evvelix.expr.shorts.ShortFunctionCall;
import com.evvelix.expr.shorts.ShortLessOrEqual;
import com.evvelix.expr.shorts.ShortNegate;
import com.evvelix.expr.shorts.ShortSymbol;
import com.evvelix.expr.shorts.ShortVariable;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.Statement;
import com.evvelix.interpreter.Subroutine;
import com.evvelix.interpreter.Variable;
import com.evvelix.interpreter.booleans.BooleanAssignment;
import com.evvelix.interpreter.booleans.BooleanDeclaration;
import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.interpreter.booleans.BooleanFunction;
import com.evvelix.interpreter.booleans.BooleanFunctionCall;
import com.evvelix.interpreter.booleans.BooleanSymbol;
import com.evvelix.interpreter.booleans.BooleanVariableRef;
import com.evvelix.interpreter.booleans.ToBooleanExpr;
import com.evvelix.interpreter.bytes.ByteAssignment;
import com.evvelix.interpreter.bytes.ByteDeclaration;
import com.evvelix.interpreter.bytes.ByteExpr;
import com.evvelix.interpreter.bytes.ByteFunction;
import com.evvelix.interpreter.bytes.ByteFunctionCall;
import com.evvelix.interpreter.bytes.ByteLessOrEqual;
import com.evvelix.interpreter.bytes.ByteNegate;
import com.evvelix.interpreter.bytes.ByteSymbol;
import com.evvelix.interpreter.bytes.ByteVariableRef;
import com.evvelix.interpreter.bytes.ToByteExpr;

import java.util.Vector;

/**
 * The ten BASIC value types (the words after AS), each with the node classes that store,
 * convert, assign, declare, return and call values of that type. Numeric types carry a rank for
 * the promotion of arithmetic results (BYTE and SHORT arithmetic gives INTEGER).
 */
enum Type {
    /**
     * Ranks rise from BYTE at 1 to DOUBLE at 6. BOOLEAN, STRING, COMPLEX and VARIANT all have 0,
     * so rank alone does not tell them apart.
     */
    BOOLEAN(BooleanExpr.class, 0),
    BYTE(ByteExpr.class, 1),
    SHORT(ShortExpression.class, 2),
    INTEGER(IntExpr.class, 3),
    LONG(LongExpression.class, 4),
    FLOAT(FloatExpr.class, 5),
    DOUBLE(DoubleExpression.class, 6),
    STRING(StringExpression.class, 0),
    COMPLEX(ComplexExpr.class, 0),
    /**
     * VARIANT's face is Expression rather than a typed interface, and faces leaves it out of its
     * count.
     */
    VARIANT(Expression.class, 0);

    /**
     * The interface a node must implement to serve as a value of this type.
     */
    private final Class<?> face;
    final int rank;

    Type(Class<?> face, int rank) {
        this.face = face;
        this.rank = rank;
    }

    /**
     * An exact, case-sensitive match on the constant name; since the lexer upper-cases words, as
     * integer arrives as INTEGER. Any other word gives null.
     */
    static Type named(String word) {
        for (Type t : values())
            if (t.name().equals(word))
                return t;
        return null;
    }

    boolean accepts(Argument node) {
        return face.isInstance(node);
    }

    /** The number of typed faces a node has, VARIANT not counted. */
    static int faces(Argument node) {
        // A node implementing both IntExpr and DoubleExpression counts 2; a node implementing only
        // Expression counts 0.
        int n = 0;
        for (Type t : values())
            if (t != VARIANT && t.accepts(node))
                n++;
        return n;
    }

    /**
     * The type a built-in's result gives, null for a command. A result with several faces (ABS,
     * RND, SQRT) gives the type of its first argument where it has that face, else DOUBLE.
     */
    static Type of(Argument node, Type argument) {
        // For a node with INTEGER and DOUBLE faces, an INTEGER argument gives INTEGER. A STRING
        // argument fails this test and falls through to DOUBLE below.
        if (faces(node) > 1 && argument != null && argument.accepts(node))
            return argument;
        if (faces(node) > 1 && DOUBLE.accepts(node))
            return DOUBLE;
        // With a single face, or several without DOUBLE, the first type in declaration order wins,
        // so VARIANT is chosen only when no typed face matches. A node with no face at all gives
        // null.
        for (Type t : values())
            if (t.accepts(node))
                return t;
        return null;
    }

    /**
     * Wraps x in this type's conversion node whatever type x has; no check is made here that x
     * already has this type.
     */
    Argument convert(Argument x) {
        return switch (this) {
            case BOOLEAN -> new ToBooleanExpr(x);
            case BYTE -> new ToByteExpr(x);
            case SHORT -> new ShortCast(x);
            case INTEGER -> new IntConversion(x);
            case LONG -> new LongCast(x);
            case FLOAT -> new FloatConversion(x);
            case DOUBLE -> new DoubleCast(x);
            case STRING -> new ToStringExpression(x);
            case COMPLEX -> new ComplexLiteral(x, null);
            case VARIANT -> new ExpressionToVariant(x);
        };
    }

    /**
     * The storage object named here is what ref casts back, so each Variable of this type must
     * start from a symbol made by the same constant.
     */
    Dimensions symbol(String name) {
        return switch (this) {
            case BOOLEAN -> new BooleanSymbol(name);
            case BYTE -> new ByteSymbol(name);
            case SHORT -> new ShortSymbol(name);
            case INTEGER -> new IntegerSymbol(name);
            case LONG -> new LongSymbol(name);
            case FLOAT -> new FloatSymbol(name);
            case DOUBLE -> new DoubleSymbol(name);
            case STRING -> new StringSymbol(name);
            case COMPLEX -> new ComplexSymbol(name);
            case VARIANT -> new VariantSymbol(name);
        };
    }

    /** A use of a variable: the whole variable when indices is null, else one element. */
    Variable ref(Dimensions s, IntExpr[] indices) {
        return switch (this) {
            case BOOLEAN -> new BooleanVariableRef((BooleanSymbol) s, indices);
            case BYTE -> new ByteVariableRef((ByteSymbol) s, indices);
            case SHORT -> new ShortVariable((ShortSymbol) s, indices);
            case INTEGER -> new IntReference((IntegerSymbol) s, indices);
            case LONG -> new LongVariable((LongSymbol) s, indices);
            case FLOAT -> new FloatReference((FloatSymbol) s, indices);
            case DOUBLE -> new DoubleVariable((DoubleSymbol) s, indices);
            case STRING -> new StringVariableRef((StringSymbol) s, indices);
            case COMPLEX -> new ComplexVariable((ComplexSymbol) s, indices);
            case VARIANT -> new VariableReference((VariantSymbol) s, indices);
        };
    }

    /** DIM: the indices of v are the sizes of the array. */
    Statement declaration(String src, int line, Variable v) {
        return switch (this) {
            case BOOLEAN -> new BooleanDeclaration(src, line, (BooleanVariableRef) v);
            case BYTE -> new ByteDeclaration(src, line, (ByteVariableRef) v);
            case SHORT -> new ShortDeclaration(src, line, (ShortVariable) v);
            case INTEGER -> new IntVarDeclaration(src, line, (IntReference) v);
            case LONG -> new LongDeclaration(src, line, (LongVariable) v);
            case FLOAT -> new FloatVarDeclaration(src, line, (FloatReference) v);
            case DOUBLE -> new DoubleDeclaration(src, line, (DoubleVariable) v);
            case STRING -> new StringDeclaration(src, line, (StringVariableRef) v);
            case COMPLEX -> new ComplexDeclaration(src, line, (ComplexVariable) v);
            case VARIANT -> new VariantDeclaration(src, line, (VariableReference) v);
        };
    }

    /**
     * v must come from ref on this type and x must already implement this type's face, or the cast
     * throws. The source and line are passed on unchanged.
     */
    Statement assignment(String src, int line, Variable v, Argument x) {
        return switch (this) {
            case BOOLEAN -> new BooleanAssignment(src, line, (BooleanVariableRef) v, (BooleanExpr) x);
            case BYTE -> new ByteAssignment(src, line, (ByteVariableRef) v, (ByteExpr) x);
            case SHORT -> new ShortAssignment(src, line, (ShortVariable) v, (ShortExpression) x);
            case INTEGER -> new IntAssign(src, line, (IntReference) v, (IntExpr) x);
            case LONG -> new LongAssignment(src, line, (LongVariable) v, (LongExpression) x);
            case FLOAT -> new FloatAssign(src, line, (FloatReference) v, (FloatExpr) x);
            // Fully qualified because several packages each have a class named Assignment; the
            // FunctionCall cases below are written the same way.
            case DOUBLE -> new com.evvelix.expr.doubles.Assignment(src, line, (DoubleVariable) v, (DoubleExpression) x);
            case STRING -> new com.evvelix.b.expression.Assignment(src, line, (StringVariableRef) v, (StringExpression) x);
            case COMPLEX -> new AssignStatement(src, line, (ComplexVariable) v, (ComplexExpr) x);
            case VARIANT -> new Assign(src, line, (VariableReference) v, (Expression) x);
        };
    }

    /** A FUNCTION returning this type; its value is whatever the body assigns to result. */
    Subroutine function(String src, int line, String name, Variable result, Variable[] params, Vector body, boolean isPublic) {
        return switch (this) {
            case BOOLEAN -> new BooleanFunction(src, line, name, (BooleanVariableRef) result, params, body, isPublic);
            case BYTE -> new ByteFunction(src, line, name, (ByteVariableRef) result, params, body, isPublic);
            case SHORT -> new ShortFunction(src, line, name, (ShortVariable) result, params, body, isPublic);
            case INTEGER -> new IntFunction(src, line, name, (IntReference) result, params, body, isPublic);
            case LONG -> new LongFunction(src, line, name, (LongVariable) result, params, body, isPublic);
            case FLOAT -> new FloatFunction(src, line, name, (FloatReference) result, params, body, isPublic);
            // Unlike every other case, DOUBLE passes result without a cast.
            case DOUBLE -> new DoubleFunction(src, line, name, result, params, body, isPublic);
            case STRING -> new StringFunction(src, line, name, (StringVariableRef) result, params, body, isPublic);
            case COMPLEX -> new ComplexFunction(src, line, name, (ComplexVariable) result, params, body, isPublic);
            case VARIANT -> new VariantFunction(src, line, name, (VariableReference) result, params, body, isPublic);
        };
    }

    /**
     * f is cast to this type's function class, so it must have been built by function on the same
     * constant; args are passed on unchecked.
     */
    Argument call(Subroutine f, Argument[] args) {
        return switch (this) {
            case BOOLEAN -> new BooleanFunctionCall((BooleanFunction) f, args);
            case BYTE -> new ByteFunctionCall((ByteFunction) f, args);
            case SHORT -> new ShortFunctionCall((ShortFunction) f, args);
            case INTEGER -> new IntFunctionCall((IntFunction) f, args);
            case LONG -> new LongFunctionCall((LongFunction) f, args);
            case FLOAT -> new FloatFunctionCall((FloatFunction) f, args);
            case DOUBLE -> new com.evvelix.expr.doubles.FunctionCall((DoubleFunction) f, args);
            case STRING -> new com.evvelix.b.expression.FunctionCall((StringFunction) f, args);
            case COMPLEX -> new com.evvelix.complex.FunctionCall((ComplexFunction) f, args);
            case VARIANT -> new com.evvelix.ast.FunctionCall((VariantFunction) f, args);
        };
    }

    /** Unary minus, or null where the type has none. */
    Argument negate(Argument x) {
        // COMPLEX and VARIANT have no negation node, so minus is built as 0 - x; BOOLEAN and
        // STRING give null, which callers must check.
        return switch (this) {
            case BYTE -> new ByteNegate((ByteExpr) x);
            case SHORT -> new ShortNegate((ShortExpression) x);
            case INTEGER -> new IntNegation((IntExpr) x);
            case LONG -> new LongNegate((LongExpression) x);
            case FLOAT -> new FloatNegation((FloatExpr) x);
            case DOUBLE -> new Negation((DoubleExpression) x);
            case COMPLEX -> new SubtractExpr(new ConstantExpr(new Complex(0, 0)), (ComplexExpr) x);
            // The zero is an IntConstant wrapped as a variant so that Subtract gets two Expression
            // operands.
            case VARIANT -> new Subtract(new ExpressionToVariant(new IntConstant(0)), (Expression) x);
            default -> null;
        };
    }

    /** The typed a &lt;= b of two values of this type, or null where there is none. */
    BooleanExpr lessEqual(Argument a, Argument b) {
        // Only the six types from BYTE to DOUBLE, those with rank above 0, have a comparison node,
        // and both operands must already have this type's face.
        return switch (this) {
            case BYTE -> new ByteLessOrEqual((ByteExpr) a, (ByteExpr) b);
            case SHORT -> new ShortLessOrEqual((ShortExpression) a, (ShortExpression) b);
            case INTEGER -> new IntLessEqual((IntExpr) a, (IntExpr) b);
            case LONG -> new LongLessOrEqual((LongExpression) a, (LongExpression) b);
            case FLOAT -> new FloatLessEqual((FloatExpr) a, (FloatExpr) b);
            case DOUBLE -> new LessOrEqual((DoubleExpression) a, (DoubleExpression) b);
            default -> null;
        };
    }
}
