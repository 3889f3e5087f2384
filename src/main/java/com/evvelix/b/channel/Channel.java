/*
 * One open channel's contract: closing it, plus line and binary reads and writes between the
 * channel and interpreter values.
 */
package com.evvelix.b.channel;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Variable;

interface Channel {
	
	public void close();
	
	public void writeLine(Argument val);
	
	public void readLine(Variable val);

	public void writeValue(Argument val);
	
	public void readValue(Variable val);

}
