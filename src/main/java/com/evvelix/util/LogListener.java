/*
 * Callback contract for receiving each message the Logger emits, one method per level.
 */
package com.evvelix.util;

public interface LogListener {
	void onDebug(String tag, String msg);
	void onInfo(String tag, String msg);
	void onWarn(String tag, String msg);
	void onError(String tag, String msg);
}
