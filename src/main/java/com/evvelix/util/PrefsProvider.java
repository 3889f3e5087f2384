/*
 * Returns the default SharedPreferences for a context, a thin wrapper over PreferenceManager.
 */
package com.evvelix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsProvider {
	public static SharedPreferences getDefaultPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
}
