/*
 * Runs a counted loop over an int variable. The start, end and step are evaluated once, then the
 * variable takes each value in turn and the body statements run in order. A positive step counts
 * up to the end inclusive and a negative step counts down to it. A zero step repeats the body with
 * the variable fixed at the start until execution is stopped. toString renders the loop as C-like
 * source, using three generated temporaries.
 */
package com.evvelix.interpreter;

import com.evvelix.b.ints.IntExpr;
import com.evvelix.b.ints.IntReference;

import java.util.Vector;

public class ForStatement extends Statement {
	
	/**
	 * Shared by every instance and only ever incremented, so each toString call gets fresh names:
	 * the first gives _T0 to _T2 and the next _T3 to _T5.
	 */
	private static int tempCounter = 0;
	private IntReference loopVar;
	private IntExpr start;
	private IntExpr end;
	private IntExpr step;
	private Vector body;

	public ForStatement(String source,int line,IntReference loopVar,IntExpr start,IntExpr end,IntExpr step,Vector body) {
		super(source,line);
		this.loopVar = loopVar;
		this.start = start;
		this.end = end;
		this.step = step;
		this.body = body;
	}

	@Override
	public void execute() {
		// The bounds and step are evaluated once here, so a body that changes their operands does
		// not alter the range already fixed.
		int start = this.start.evaluate();;
		int end = this.end.evaluate();;
		int step = this.step.evaluate();;
		// With step 2 from 1 to 6 the variable takes 1, 3, 5. The counter is a long, so it cannot
		// wrap past an end near the int limits.
		if (step>0) {
			// The long counter drives the loop, not loopVar, so a body that assigns the loop
			// variable does not change how many passes run. Start 5 and end 1 with step 1 gives no
			// pass at all.
			for (long a=start; a<=end; a+=step) {
				loopVar.assign((int) a);
				// The stop check comes after the assignment and before the body, so a stop
				// surfaces as a Break error carrying this statement's source and line.
				if (!ExecutionGuard.isRunning()) {
					throw new BasicException(getSource(),getLine(),ErrorCode.Break,null);
				}
				for (int b=0; b<body.size(); b++) {
					Statement stmt = (Statement)body.get(b);
					stmt.execute();
				}
			}
		}
		else if (step<0) {
			for (long a=start; a>=end; a+=step) {
				loopVar.assign((int) a);
				if (!ExecutionGuard.isRunning()) {
					throw new BasicException(getSource(),getLine(),ErrorCode.Break,null);
				}
				for (int b=0; b<body.size(); b++) {
					Statement stmt = (Statement)body.get(b);
					stmt.execute();
				}
			}
		}
		else {
			// With step 0 the variable is set once and the body repeats until ExecutionGuard
			// reports it is not running, so this branch always ends in a Break error.
			loopVar.assign(start);
			while (ExecutionGuard.isRunning()) {
				for (int a=0; a<body.size(); a++) {
					Statement stmt = (Statement)body.get(a);
					stmt.execute();
				}
			}
			throw new BasicException(getSource(),getLine(),ErrorCode.Break,null);
		}
	}
	
	@Override
	public String toString() {
		String result = "";
		String startname = "_T"+tempCounter++;
		String endname = "_T"+tempCounter++;
		String stepname = "_T"+tempCounter++;
		result += "int "+startname+" = "+start.toString()+";\n";
		result += "int "+endname+" = "+end.toString()+";\n";
		result += "int "+stepname+" = "+step.toString()+";\n";
		result += "for ("+loopVar.toString()+"="+startname+";"+"((("+stepname+" > 0) && ("+loopVar.toString()+"<="+endname+")) || (("+stepname+" < 0) && ("+loopVar.toString()+">="+endname+")));"+loopVar.toString()+"+="+stepname+")\n";
		result += "{\n";
		for (int a=0; a<body.size(); a++) {
			Statement stmt = (Statement)body.get(a);
			result += stmt.toString();
		}
		result += "}\n";
		return result;
	}

}
