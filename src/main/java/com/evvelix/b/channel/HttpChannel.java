/*
 * Channel over an HTTP GET: the constructor connects at once and, when the server answers 200,
 * wraps the response body in a DataInputStream. Reads follow the same rules as the file channel,
 * with lines through readLine and typed binary values through readValue. ChannelRegistry builds it
 * for names starting with "http:" and turns a constructor IOException into its own open error.
 */
package com.evvelix.b.channel;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Variable;
import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.interpreter.booleans.BooleanVariableRef;
import com.evvelix.interpreter.bytes.ByteExpr;
import com.evvelix.interpreter.bytes.ByteVariableRef;
import com.evvelix.complex.Complex;
import com.evvelix.complex.ComplexExpr;
import com.evvelix.complex.ComplexVariable;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.expr.doubles.DoubleVariable;
import com.evvelix.b.expression.StringExpression;
import com.evvelix.b.expression.StringVariableRef;
import com.evvelix.b.floats.FloatExpr;
import com.evvelix.b.floats.FloatReference;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.b.ints.IntReference;
import com.evvelix.expr.longs.LongExpression;
import com.evvelix.expr.longs.LongVariable;
import com.evvelix.expr.shorts.ShortExpression;
import com.evvelix.expr.shorts.ShortVariable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class HttpChannel implements Channel {
	private int chan;
	private DataOutputStream out;
	private InputStream in;
	private DataInputStream din;
	
	/**
	 * Throws IOException for a malformed URL, a failed connection or a timeout, e.g. no connection
	 * within 15 seconds or no data for 10 seconds once connected.
	 */
	HttpChannel(int chan, String fileName, String type) throws IOException {
		this.chan = chan;
		URL url = new URL(fileName);
		if (url != null) {
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
			if (conn != null) {
				// Timeouts are in milliseconds: 10 s between reads, 15 s to connect.
				conn.setReadTimeout(10000);
				conn.setConnectTimeout(15000);
				conn.setRequestMethod("GET");
				conn.setDoInput(true);
				conn.connect();
				// Any other status, such as 404, leaves in and din null; getResponseCode itself
				// may throw IOException, which propagates to the caller.
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			        in = conn.getInputStream();
			        din = new DataInputStream(in);
				}
			}
		}
	}
	
	@Override
	public void close() {
		// Closing din closes the response stream it wraps; errors are ignored and the field is
		// nulled, so a repeated close does nothing.
		if (din != null) {
			try {
				din.close();
			} catch (IOException e) {
			} finally {
				din = null;
			}
		}
		if (out != null) {
			try {
				out.close();
			} catch (IOException e) {
			} finally {
				out = null;
			}
		}
	}

	@Override
	public void writeLine(Argument val) {
		try {
			// Unlike the file channel, the line text is the argument's toString rather than its
			// evaluated value.
			String str = val.toString();
			if (str != null)
				str += "\n";
			else
				str = "\n";
			out.writeBytes(str);
		} catch (IOException e) {
			throw new RuntimeException(String.format("Error writing data to channel %d (%s)",chan,e.getMessage()));
		}
	}

	@Override
	public void readLine(Variable val) {
		try {
			if (val instanceof StringVariableRef) {
				((StringVariableRef)val).setValue(din.readLine());
			} else {
				throw new RuntimeException(String.format("Error reading unsupported data type from channel %d",chan));
			}
		} catch (IOException e) {
			throw new RuntimeException(String.format("Error reading data from channel %d (%s)",chan,e.getMessage()));
		}
	}

	@Override
	public void writeValue(Argument val) {
		try {
			// Same binary encoding as FileChannel.writeValue, so values keep the same layout on
			// either channel.
			if (val instanceof BooleanExpr)
				out.writeBoolean(((BooleanExpr)val).evaluateBoolean());
			else if (val instanceof ByteExpr)
				out.writeByte(((ByteExpr)val).evaluateByte());
			else if (val instanceof ShortExpression)
				out.writeShort(((ShortExpression)val).evaluateShort());
			else if (val instanceof IntExpr)
				out.writeInt(((IntExpr)val).evaluate());
			else if (val instanceof LongExpression)
				out.writeLong(((LongExpression)val).evaluateLong());
			else if (val instanceof FloatExpr)
				out.writeFloat(((FloatExpr)val).evaluateFloat());
			else if (val instanceof DoubleExpression)
				out.writeDouble(((DoubleExpression)val).evaluateDouble());
			else if (val instanceof ComplexExpr) {
				Complex c = ((ComplexExpr)val).evaluate();
				out.writeDouble(c.getReal());
				out.writeDouble(c.getImag());
			} else if (val instanceof StringExpression)
				out.writeUTF(((StringExpression)val).stringValue());
			else {
				throw new RuntimeException(String.format("Error writing unsupported data type to channel %d",chan));
			}
		} catch (IOException e) {
			throw new RuntimeException(String.format("Error writing data to channel %d (%s)",chan,e.getMessage()));
		}
	}

	@Override
	public void readValue(Variable val) {
		try {
			// Decodes the body with the layout writeValue produces: fixed-size primitives, two
			// doubles for a complex value, and a length-prefixed writeUTF string. A body that ends
			// too early raises EOFException, which is reported as a read error.
			if (val instanceof BooleanVariableRef)
				((BooleanVariableRef)val).setValue(din.readBoolean());
			else if (val instanceof ByteVariableRef)
				((ByteVariableRef)val).setValue(din.readByte());
			else if (val instanceof ShortVariable)
				((ShortVariable)val).assign(din.readShort());
			else if (val instanceof IntReference)
				((IntReference)val).assign(din.readInt());
			else if (val instanceof LongVariable)
				((LongVariable)val).assign(din.readLong());
			else if (val instanceof FloatReference)
				((FloatReference)val).assign(din.readFloat());
			else if (val instanceof DoubleVariable)
				((DoubleVariable)val).setValue(din.readDouble());
			else if (val instanceof ComplexVariable) {
				ComplexVariable c = (ComplexVariable)val;
				double real = din.readDouble();
				double imag = din.readDouble();
				c.setValue(new Complex(real, imag));
			} else if (val instanceof StringVariableRef)
				((StringVariableRef)val).setValue(din.readUTF());
			else {
				throw new RuntimeException(String.format("Error reading unsupported data type from channel %d",chan));
			}
		} catch (IOException e) {
			throw new RuntimeException(String.format("Error reading data from channel %d (%s)",chan,e.getMessage()));
		}
	}

}
