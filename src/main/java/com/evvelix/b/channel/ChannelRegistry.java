/*
 * Keeps the process-wide table of open channels, keyed by channel number, and the base directory
 * that relative file names resolve against. init must run before open, close or any read or write
 * call, since the table stays null until then. The command classes all route through here: a
 * lookup by number, a "not open" RuntimeException when nothing is registered, and otherwise
 * delegation to the channel. open picks an HTTP or a file channel from the name's prefix.
 */
package com.evvelix.b.channel;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Variable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Set;

public class ChannelRegistry {
	/**
	 * Maps an Integer channel number to its Channel; the int lookups below autobox to an equal
	 * key.
	 */
	private static Hashtable channels = null;
	private static File baseDir = null;

	static File getBaseDir() {
		return baseDir;
	}
	
	static void closeChannel(int chan) {
		Integer key = new Integer(chan);
		Channel channel = (Channel)channels.get(key);
		if (channel == null)
			throw new RuntimeException(String.format("Channel %d not open",chan));
		channel.close();
		channels.remove(key);
	}
	
	static void writeLine(int chan, Argument val) {
		Channel channel = (Channel)channels.get(chan);
		if (channel == null)
			throw new RuntimeException(String.format("Channel %d not open",chan));
		channel.writeLine(val);
	}
	
	static void readLine(int chan, Variable val) {
		Channel channel = (Channel)channels.get(chan);
		if (channel == null)
			throw new RuntimeException(String.format("Channel %d not open",chan));
		channel.readLine(val);
	}
	
	/**
	 * A channel number holds one channel at a time, so reusing a number needs a close first.
	 */
	static void open(int chan, String fileName, String type) {
		Channel channel = (Channel)channels.get(new Integer(chan));
		if (channel != null)
			throw new RuntimeException(String.format("Channel %d already open",chan));
		// An IOException from the HTTP connection is dropped, leaving channel null so the generic
		// "Unable to open" error below is thrown instead.
		if (fileName.startsWith("http:")) {
			channel = null;
			try {
				channel = new HttpChannel(chan, fileName, type);
			} catch (IOException e) {}
		} else {
			channel = new FileChannel(chan, fileName, type);
		}
		if (channel == null)
			throw new RuntimeException(String.format("Unable to open channel %d with file (%s)",chan,fileName));
		channels.put(chan, channel);
	}
	
	public static void init(File baseDir) {
		ChannelRegistry.baseDir = baseDir;
		channels = new Hashtable();
	}
	
	/**
	 * Names not starting with "/" are taken relative to baseDir, e.g. "a.dat" becomes
	 * <baseDir>/a.dat; the result is File.delete's answer.
	 */
	static boolean deleteFile(String file) {
		file = file.trim();
		if (!file.startsWith("/"))
			file = baseDir.getAbsolutePath()+File.separatorChar+file;
		File del = new File(file);
		return del != null ? del.delete() : false;
	}

	/**
	 * Closes and unregisters every channel; does nothing before init, while the table is still
	 * null.
	 */
	public static void closeAll() {
		if (channels != null) {
			// iterate over a copy of the keys, channels are removed inside the loop
			for (Integer key : new ArrayList<Integer>((Set<Integer>)channels.keySet())) {
				String.format("Channel %d is still open ... closing", key.intValue());
				Channel channel = (Channel)channels.get(key);
				if (channel != null) {
					channel.close();
					channels.remove(key);
				}
			}
		}
	}
	
	static void writeValue(int chan, Argument val) {
		Channel channel = (Channel)channels.get(chan);
		if (channel == null)
			throw new RuntimeException(String.format("Channel %d not open",chan));
		channel.writeValue(val);
	}
	
	static void readValue(int chan, Variable val) {
		Channel channel = (Channel)channels.get(chan);
		if (channel == null)
			throw new RuntimeException(String.format("Channel %d not open",chan));
		channel.readValue(val);
	}

}
