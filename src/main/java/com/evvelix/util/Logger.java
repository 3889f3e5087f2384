/*
 * Static logging front end. When enabled, each message goes first to every listener in the shared
 * list and then to Android's Log at the matching level. One global flag turns both off together.
 */
package com.evvelix.util;

import android.util.Log;

import java.util.Iterator;
import java.util.Vector;

public class Logger {
	private static Vector listeners = new Vector();
	/**
	 * Starts true, so logging stays on until setEnabled(false) is called.
	 */
	private static boolean enabled = true;

	public static void setEnabled(boolean enabled) {
		Logger.enabled = enabled;
	}

	public static void debug(String tag, String msg) {
		if (enabled) {
			for (Iterator i = listeners.iterator(); i.hasNext();) {
				LogListener listener = (LogListener) i.next();
				listener.onDebug(tag, msg);
			}
			Log.d(tag, msg);
		}
	}

	public static void error(String tag, String msg) {
		if (enabled) {
			for (Iterator i = listeners.iterator(); i.hasNext();) {
				LogListener listener = (LogListener) i.next();
				listener.onError(tag, msg);
			}
			Log.e(tag, msg);
		}
	}

	/**
	 * Listeners receive only the message text; the throwable reaches Log.e alone.
	 */
	public static void error(String tag, String msg, Throwable tr) {
		if (enabled) {
			for (Iterator i = listeners.iterator(); i.hasNext();) {
				LogListener listener = (LogListener) i.next();
				listener.onError(tag, msg);
			}
			Log.e(tag, msg, tr);
		}
	}

	public static void info(String tag, String msg) {
		if (enabled) {
			for (Iterator i = listeners.iterator(); i.hasNext();) {
				LogListener listener = (LogListener) i.next();
				listener.onInfo(tag, msg);
			}
			Log.i(tag, msg);
		}
	}

	public static void warn(String tag, String msg) {
		if (enabled) {
			for (Iterator i = listeners.iterator(); i.hasNext();) {
				LogListener listener = (LogListener) i.next();
				listener.onWarn(tag, msg);
			}
			Log.w(tag, msg);
		}
	}
}
