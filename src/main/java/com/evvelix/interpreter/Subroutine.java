/*
 * Holds a named routine of the interpreted language: its parameters, optional result variable,
 * body statements, data sections and label table. A call checks the argument count, binds each
 * argument to the parameter of matching type, runs the body and returns the result variable. The
 * two call overloads bind the same way and differ only in whose source and line their errors
 * carry. Data sections and labels share one position cursor: addData moves it to the end,
 * declareLabel records it, gotoLabel restores it, readData reads and advances it, and execute
 * resets it to zero. toString renders the routine as Java-like source, with subclasses supplying
 * the return type and default value.
 */
package com.evvelix.interpreter;

import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.interpreter.booleans.BooleanSymbol;
import com.evvelix.interpreter.booleans.BooleanVariableRef;
import com.evvelix.interpreter.bytes.ByteExpr;
import com.evvelix.interpreter.bytes.ByteSymbol;
import com.evvelix.interpreter.bytes.ByteVariableRef;
import com.evvelix.b.floats.FloatExpr;
import com.evvelix.b.floats.FloatReference;
import com.evvelix.b.floats.FloatSymbol;
import com.evvelix.b.expression.StringExpression;
import com.evvelix.b.expression.StringSymbol;
import com.evvelix.b.expression.StringVariableRef;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.b.ints.IntReference;
import com.evvelix.b.ints.IntegerSymbol;
import com.evvelix.complex.ComplexExpr;
import com.evvelix.complex.ComplexSymbol;
import com.evvelix.complex.ComplexVariable;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.expr.doubles.DoubleSymbol;
import com.evvelix.expr.doubles.DoubleVariable;
import com.evvelix.expr.longs.LongExpression;
import com.evvelix.expr.longs.LongSymbol;
import com.evvelix.expr.longs.LongVariable;
import com.evvelix.expr.shorts.ShortExpression;
import com.evvelix.expr.shorts.ShortSymbol;
import com.evvelix.expr.shorts.ShortVariable;
import com.evvelix.ast.Expression;
import com.evvelix.ast.VariableReference;
import com.evvelix.ast.VariantSymbol;

import java.util.Hashtable;
import java.util.Vector;

public abstract class Subroutine extends Statement {
	
	private String name;
	/**
	 * The variable handed back by call. execute resolves it only when it is non-null, while
	 * toString reads its name and indices directly.
	 */
	private Variable result;
	/**
	 * Each entry is cast to a typed variable reference during binding; null means the routine
	 * takes no parameters.
	 */
	private Variable[] params;
	private Vector body;
	private boolean isPublic;
	/**
	 * Data sections in the order added, created on the first addData call.
	 */
	private Vector data;
	/**
	 * Maps each label to the Integer data position current when it was declared, created on the
	 * first declareLabel call.
	 */
	private Hashtable labels;
	/**
	 * Cursor shared by addData, declareLabel, gotoLabel, readData and execute.
	 */
	private int position;

	public Subroutine(String source,int line,String name,Variable result,Variable[] params,Vector body,boolean isPublic) {
		super(source,line);
		this.name = name;
		this.result = result;
		this.params = params;
		this.body = body;
		this.isPublic = isPublic;
		data = null;
		labels = null;
		position = 0;
	}
	
	/**
	 * Binds the arguments to the parameters, then runs the body, reporting errors at the caller's
	 * source and line. A null parameter or argument array counts as length zero, so a routine
	 * without parameters accepts either null or an empty array.
	 */
	public Variable call(Statement caller,Argument[] arguments) {
		int plen = 0;
		if (params!=null) {
			plen = params.length;
		}
		int alen = 0;
		if (arguments!=null) {
			alen = arguments.length;
		}
		// The counts must match before any binding happens; for example, two parameters and a null
		// argument array compare 2 with 0 and fail at once.
		if (plen!=alen) {
			// the result's name is looked up but not used in the message
			result.getDimensions().describe();
			throw new BasicException(caller.getSource(),caller.getLine(),ErrorCode.IncorrectNumberOfArguments,String.format("Incorrect number of arguments passed to %s",getName()));
		}
		if (plen>0) {
			// For each index the first branch whose type both the parameter and the argument
			// implement wins, and the parameter is cast to that type's variable reference class.
			// The Expression branch comes last, so it is tried only when no typed branch matched.
			for (int a=0; a<params.length; a++) {
				if ((params[a] instanceof BooleanExpr)&&(arguments[a] instanceof BooleanExpr)) {
					BooleanVariableRef v1 = (BooleanVariableRef)params[a];
					// A variable argument bound to a scalar parameter (one with no indices) passes
					// its current value. When the parameter has indices, the argument's whole
					// symbol contents go through copyFrom instead.
					if (arguments[a] instanceof BooleanVariableRef) {
						if (v1.getIndices()==null) {
							v1.resolve();
							v1.setValue(((BooleanVariableRef)arguments[a]).evaluateBoolean());
						}
						else
							((BooleanSymbol)v1.getDimensions()).copyFrom((BooleanSymbol)((BooleanVariableRef)arguments[a]).getDimensions());
					}
					else {
						// Any other boolean expression is evaluated once, now, and its value
						// stored, so the body sees the value as it was at call time.
						v1.resolve();
						v1.setValue(((BooleanExpr)arguments[a]).evaluateBoolean());
					}
				}
				else if ((params[a] instanceof ByteExpr)&&(arguments[a] instanceof ByteExpr)) {
					ByteVariableRef v1 = (ByteVariableRef)params[a];
					if (arguments[a] instanceof ByteVariableRef) {
						if (v1.getIndices()==null) {
							v1.resolve();
							v1.setValue(((ByteVariableRef)arguments[a]).evaluateByte());
						}
						else
							((ByteSymbol)v1.getDimensions()).copyFrom((ByteSymbol)((ByteVariableRef)arguments[a]).getDimensions());
					}
					else {
						v1.resolve();
						v1.setValue(((ByteExpr)arguments[a]).evaluateByte());
					}
				}
				else if ((params[a] instanceof ShortExpression)&&(arguments[a] instanceof ShortExpression)) {
					ShortVariable v1 = (ShortVariable)params[a];
					if (arguments[a] instanceof ShortVariable) {
						if (v1.getIndices()==null) {
							v1.resolve();
							v1.assign(((ShortVariable)arguments[a]).evaluateShort());
						}
						else
							((ShortSymbol)v1.getDimensions()).copyFrom((ShortSymbol)((ShortVariable)arguments[a]).getDimensions());
					}
					else {
						v1.resolve();
						v1.assign(((ShortExpression)arguments[a]).evaluateShort());
					}
				}
				else if ((params[a] instanceof IntExpr)&&(arguments[a] instanceof IntExpr)) {
					IntReference v1 = (IntReference)params[a];
					if (arguments[a] instanceof IntReference) {
						if (v1.getIndices()==null) {
							v1.resolve();
							v1.assign(((IntReference)arguments[a]).evaluate());
						}
						else
							((IntegerSymbol)v1.getDimensions()).copyFrom((IntegerSymbol)((IntReference)arguments[a]).getDimensions());
					}
					else {
						v1.resolve();
						v1.assign(((IntExpr)arguments[a]).evaluate());
					}
				}
				else if ((params[a] instanceof LongExpression)&&(arguments[a] instanceof LongExpression)) {
					LongVariable v1 = (LongVariable)params[a];
					if (arguments[a] instanceof LongVariable) {
						if (v1.getIndices()==null) {
							v1.resolve();
							v1.assign(((LongVariable)arguments[a]).evaluateLong());
						}
						else
							((LongSymbol)v1.getDimensions()).copyFrom((LongSymbol)((LongVariable)arguments[a]).getDimensions());
					}
					else {
						v1.resolve();
						v1.assign(((LongExpression)arguments[a]).evaluateLong());
					}
				}
				else if ((params[a] instanceof FloatExpr)&&(arguments[a] instanceof FloatExpr)) {
					FloatReference v1 = (FloatReference)params[a];
					if (arguments[a] instanceof FloatReference) {
						if (v1.getIndices()==null) {
							v1.resolve();
							v1.assign(((FloatReference)arguments[a]).evaluateFloat());
						}
						else
							((FloatSymbol)v1.getDimensions()).copyFrom((FloatSymbol)((FloatReference)arguments[a]).getDimensions());
					}
					else {
						v1.resolve();
						v1.assign(((FloatExpr)arguments[a]).evaluateFloat());
					}
				}
				else if ((params[a] instanceof DoubleExpression)&&(arguments[a] instanceof DoubleExpression)) {
					DoubleVariable v1 = (DoubleVariable)params[a];
					if (arguments[a] instanceof DoubleVariable) {
						if (v1.getIndices()==null) {
							v1.resolve();
							v1.setValue(((DoubleVariable)arguments[a]).evaluateDouble());
						}
						else
							((DoubleSymbol)v1.getDimensions()).copyFrom((DoubleSymbol)((DoubleVariable)arguments[a]).getDimensions());
					}
					else {
						v1.resolve();
						v1.setValue(((DoubleExpression)arguments[a]).evaluateDouble());
					}
				}
				else if ((params[a] instanceof StringExpression)&&(arguments[a] instanceof StringExpression)) {
					StringVariableRef v1 = (StringVariableRef)params[a];
					if (arguments[a] instanceof StringVariableRef) {
						if (v1.getIndices()==null) {
							v1.resolve();
							v1.setValue(((StringVariableRef)arguments[a]).stringValue());
						}
						else
							((StringSymbol)v1.getDimensions()).copyFrom((StringSymbol)((StringVariableRef)arguments[a]).getDimensions());
					}
					else {
						v1.resolve();
						v1.setValue(((StringExpression)arguments[a]).stringValue());
					}
				}
				else if ((params[a] instanceof ComplexExpr)&&(arguments[a] instanceof ComplexExpr)) {
					ComplexVariable v1 = (ComplexVariable)params[a];
					if (arguments[a] instanceof ComplexVariable) {
						if (v1.getIndices()==null) {
							v1.resolve();
							v1.setValue(((ComplexVariable)arguments[a]).evaluate());
						}
						else
							((ComplexSymbol)v1.getDimensions()).copyFrom((ComplexSymbol)((ComplexVariable)arguments[a]).getDimensions());
					}
					else {
						v1.resolve();
						v1.setValue(((ComplexExpr)arguments[a]).evaluate());
					}
				}
				else if ((params[a] instanceof Expression)&&(arguments[a] instanceof Expression)) {
					VariableReference v1 = (VariableReference)params[a];
					if (arguments[a] instanceof VariableReference) {
						if (v1.getIndices()==null) {
							v1.resolve();
							v1.setValue(((VariableReference)arguments[a]).evaluate());
						}
						else
							((VariantSymbol)v1.getDimensions()).copyFrom((VariantSymbol)((VariableReference)arguments[a]).getDimensions());
					}
					else {
						v1.resolve();
						v1.setValue(((Expression)arguments[a]).evaluate());
					}
				}
				else {
					// the result's name is looked up but not used in the message
					result.getDimensions().describe();
					// Reached when the argument kinds do not match, such as an int expression
					// passed to a string parameter. The index shown is one-based, so index 0 reads
					// as parameter 1.
					throw new BasicException(caller.getSource(),caller.getLine(),ErrorCode.IncompatibleArgumentTypes,String.format("Incompatible argument type for parameter %d passed to %s",a+1,getName()));
				}
			}
		}
		// The body runs only after every parameter is bound, and the same result variable object
		// is returned on every call.
		execute();
		return result;
	}
	
	/**
	 * Binds and runs exactly like the caller overload, but errors are reported at this routine's
	 * own source and line.
	 */
	public Variable call(Argument[] arguments) {
		int plen = 0;
		if (params!=null) {
			plen = params.length;
		}
		int alen = 0;
		if (arguments!=null) {
			alen = arguments.length;
		}
		if (plen!=alen) {
			// the result's name is looked up but not used in the message
			result.getDimensions().describe();
			throw new BasicException(getSource(),getLine(),ErrorCode.IncorrectNumberOfArguments,String.format("Incorrect number of arguments passed to %s",getName()));
		}
		if (plen>0) {
			for (int a=0; a<params.length; a++) {
				if ((params[a] instanceof BooleanExpr)&&(arguments[a] instanceof BooleanExpr)) {
					BooleanVariableRef v1 = (BooleanVariableRef)params[a];
					if (arguments[a] instanceof BooleanVariableRef) {
						if (v1.getIndices()==null) {
							v1.resolve();
							v1.setValue(((BooleanVariableRef)arguments[a]).evaluateBoolean());
						}
						else
							((BooleanSymbol)v1.getDimensions()).copyFrom((BooleanSymbol)((BooleanVariableRef)arguments[a]).getDimensions());
					}
					else {
						v1.resolve();
						v1.setValue(((BooleanExpr)arguments[a]).evaluateBoolean());
					}
				}
				else if ((params[a] instanceof ByteExpr)&&(arguments[a] instanceof ByteExpr)) {
					ByteVariableRef v1 = (ByteVariableRef)params[a];
					if (arguments[a] instanceof ByteVariableRef) {
						if (v1.getIndices()==null) {
							v1.resolve();
							v1.setValue(((ByteVariableRef)arguments[a]).evaluateByte());
						}
						else
							((ByteSymbol)v1.getDimensions()).copyFrom((ByteSymbol)((ByteVariableRef)arguments[a]).getDimensions());
					}
					else {
						v1.resolve();
						v1.setValue(((ByteExpr)arguments[a]).evaluateByte());
					}
				}
				else if ((params[a] instanceof ShortExpression)&&(arguments[a] instanceof ShortExpression)) {
					ShortVariable v1 = (ShortVariable)params[a];
					if (arguments[a] instanceof ShortVariable) {
						if (v1.getIndices()==null) {
							v1.resolve();
							v1.assign(((ShortVariable)arguments[a]).evaluateShort());
						}
						else
							((ShortSymbol)v1.getDimensions()).copyFrom((ShortSymbol)((ShortVariable)arguments[a]).getDimensions());
					}
					else {
						v1.resolve();
						v1.assign(((ShortExpression)arguments[a]).evaluateShort());
					}
				}
				else if ((params[a] instanceof IntExpr)&&(arguments[a] instanceof IntExpr)) {
					IntReference v1 = (IntReference)params[a];
					if (arguments[a] instanceof IntReference) {
						if (v1.getIndices()==null) {
							v1.resolve();
							v1.assign(((IntReference)arguments[a]).evaluate());
						}
						else
							((IntegerSymbol)v1.getDimensions()).copyFrom((IntegerSymbol)((IntReference)arguments[a]).getDimensions());
					}
					else {
						v1.resolve();
						v1.assign(((IntExpr)arguments[a]).evaluate());
					}
				}
				else if ((params[a] instanceof LongExpression)&&(arguments[a] instanceof LongExpression)) {
					LongVariable v1 = (LongVariable)params[a];
					if (arguments[a] instanceof LongVariable) {
						if (v1.getIndices()==null) {
							v1.resolve();
							v1.assign(((LongVariable)arguments[a]).evaluateLong());
						}
						else
							((LongSymbol)v1.getDimensions()).copyFrom((LongSymbol)((LongVariable)arguments[a]).getDimensions());
					}
					else {
						v1.resolve();
						v1.assign(((LongExpression)arguments[a]).evaluateLong());
					}
				}
				else if ((params[a] instanceof FloatExpr)&&(arguments[a] instanceof FloatExpr)) {
					FloatReference v1 = (FloatReference)params[a];
					if (arguments[a] instanceof FloatReference) {
						if (v1.getIndices()==null) {
							v1.resolve();
							v1.assign(((FloatReference)arguments[a]).evaluateFloat());
						}
						else
							((FloatSymbol)v1.getDimensions()).copyFrom((FloatSymbol)((FloatReference)arguments[a]).getDimensions());
					}
					else {
						v1.resolve();
						v1.assign(((FloatExpr)arguments[a]).evaluateFloat());
					}
				}
				else if ((params[a] instanceof DoubleExpression)&&(arguments[a] instanceof DoubleExpression)) {
					DoubleVariable v1 = (DoubleVariable)params[a];
					if (arguments[a] instanceof DoubleVariable) {
						if (v1.getIndices()==null) {
							v1.resolve();
							v1.setValue(((DoubleVariable)arguments[a]).evaluateDouble());
						}
						else
							((DoubleSymbol)v1.getDimensions()).copyFrom((DoubleSymbol)((DoubleVariable)arguments[a]).getDimensions());
					}
					else {
						v1.resolve();
						v1.setValue(((DoubleExpression)arguments[a]).evaluateDouble());
					}
				}
				else if ((params[a] instanceof StringExpression)&&(arguments[a] instanceof StringExpression)) {
					StringVariableRef v1 = (StringVariableRef)params[a];
					if (arguments[a] instanceof StringVariableRef) {
						if (v1.getIndices()==null) {
							v1.resolve();
							v1.setValue(((StringVariableRef)arguments[a]).stringValue());
						}
						else
							((StringSymbol)v1.getDimensions()).copyFrom((StringSymbol)((StringVariableRef)arguments[a]).getDimensions());
					}
					else {
						v1.resolve();
						v1.setValue(((StringExpression)arguments[a]).stringValue());
					}
				}
				else if ((params[a] instanceof ComplexExpr)&&(arguments[a] instanceof ComplexExpr)) {
					ComplexVariable v1 = (ComplexVariable)params[a];
					if (arguments[a] instanceof ComplexVariable) {
						if (v1.getIndices()==null) {
							v1.resolve();
							v1.setValue(((ComplexVariable)arguments[a]).evaluate());
						}
						else
							((ComplexSymbol)v1.getDimensions()).copyFrom((ComplexSymbol)((ComplexVariable)arguments[a]).getDimensions());
					}
					else {
						v1.resolve();
						v1.setValue(((ComplexExpr)arguments[a]).evaluate());
					}
				}
				else if ((params[a] instanceof Expression)&&(arguments[a] instanceof Expression)) {
					VariableReference v1 = (VariableReference)params[a];
					if (arguments[a] instanceof VariableReference) {
						if (v1.getIndices()==null) {
							v1.resolve();
							v1.setValue(((VariableReference)arguments[a]).evaluate());
						}
						else
							((VariantSymbol)v1.getDimensions()).copyFrom((VariantSymbol)((VariableReference)arguments[a]).getDimensions());
					}
					else {
						v1.resolve();
						v1.setValue(((Expression)arguments[a]).evaluate());
					}
				}
				else {
					// the result's name is looked up but not used in the message
					result.getDimensions().describe();
					throw new BasicException(getSource(),getLine(),ErrorCode.IncompatibleArgumentTypes,String.format("Incompatible argument type for parameter %d passed to %s",a+1,getName()));
				}
			}
		}
		execute();
		return result;
	}
	
	@Override
	public void execute() {
		if (result!=null) {
			result.resolve();
		}
		position = 0;
		for (int a=0; a<body.size(); a++) {
			Statement stmt = (Statement)body.get(a);
			stmt.execute();
			if (Thread.currentThread().isInterrupted())
				throw new RuntimeException("Program Aborted");
		}
		if (Thread.currentThread().isInterrupted())
			throw new RuntimeException("Program Aborted");
	}
	
	/**
	 * Appends a section and moves the cursor past it, so a label declared next records the index
	 * of the section that follows. For example, after two sections position is 2.
	 */
	public void addData(String section) {
		if (data==null)
			data = new Vector();
		data.add(section);
		position = data.size();
	}

	public void setBody(Vector body) {
		this.body = body;
	}

	abstract protected String getReturnType();

	/**
	 * Records the label at the current data position and returns false. A label that already
	 * exists keeps its first position, and the method returns true.
	 */
	public boolean declareLabel(String label) {
		boolean result = false;
		if (labels==null)
			labels = new Hashtable();
		if (labels.get(label)==null)
			labels.put(label,new Integer(position));
		else
			result = true;
		return result;
	}

	abstract protected String getDefaultValue();

	/**
	 * Moves the data cursor to the position stored for the label, so the next readData returns the
	 * first section added after that label was declared. An unknown label, or a routine with no
	 * labels at all, throws.
	 */
	public void gotoLabel(String label) {
		if (labels!=null) {
			Object o = labels.get(label);
			if (o!=null)
				position = ((Integer)o).intValue();
			else
				throw new RuntimeException(String.format("Label \"%s\" not declared",label));
		}
		else
			throw new RuntimeException(String.format("Label \"%s\" not declared",label));
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the section at the cursor and advances it. With no sections, or the cursor at the
	 * end, it throws Out of data. Right after addData the cursor sits at the end, so reading needs
	 * execute or gotoLabel to move it back first.
	 */
	public String readData() {
		if (data==null)
			throw new RuntimeException("Out of data");
		if (position>=data.size())
			throw new RuntimeException("Out of data");
		return (String)data.get(position++);
	}

	public Variable getResult() {
		return result;
	}

	public Variable[] getParameters() {
		return params;
	}

	@Override
	public String toString() {
		String result = "";
		String rtype = getReturnType();
		String def = getDefaultValue();
		boolean isSub = rtype==null;
		// The printed method name comes from the result variable's symbol, not from the name
		// field.
		String rname = this.result.getDimensions().describe();
		IntExpr[] rindices = this.result.getIndices();
		String access = "";
		if (isPublic)
			access = "public ";
		if (isSub)
			result = access+"void";
		else {
			result = access+rtype;
			if (rindices!=null) {
				for (int a=0; a<rindices.length; a++)
					result += "[]";
			}
		}
		result += " "+rname+"(";
		if (params!=null) {
			for (int a=0; a<params.length; a++) {
				Variable v = params[a];
				if (a>0)
					result += ",";
				// Parameter types are spelled out for boolean, int, long, float, double and String
				// references; any other kind prints as ERROR.
				if (v instanceof BooleanVariableRef)
					result += "boolean";
				else if (v instanceof IntReference)
					result += "int";
				else if (v instanceof LongVariable)
					result += "long";
				else if (v instanceof FloatReference)
					result += "float";
				else if (v instanceof DoubleVariable)
					result += "double";
				else if (v instanceof StringVariableRef)
					result += "String";
				else
					result += "ERROR";
				result += " ";
				result += v.getDimensions().describe();
				IntExpr[] indices = v.getIndices();
				if (indices!=null)
					for (int b=0; b<indices.length; b++)
						result += "[]";
			}
		}
		result += ")\n";
		result += "{\n";
		if (!isSub) {
			// An array result is created with its index expressions as sizes; for example, type
			// int with indices n and m emits int[][] r = new int[n][m]; with r the result's name.
			if (rindices!=null) {
				result += rtype;
				for (int a=0; a<rindices.length; a++)
					result += "[]";
				result += " "+rname+" = new "+rtype;
				for (int a=0; a<rindices.length; a++)
					result += "["+rindices[a].toString()+"]";
				result += ";\n";
			}
			else
				result += rtype+" "+rname+" = "+def+";\n";
		}
		for (int a=0; a<body.size(); a++) {
			Statement stmt = (Statement)body.get(a);
			result += stmt.toString();
		}
		// A void routine gets no return line, because there is no result to hand back.
		if (!isSub)
			result += "return "+rname+";\n";
		result += "}\n";
		return result;
	}

}
