/*
 * Detects the first run after an upgrade by comparing the installed versionCode with the last one
 * stored in default preferences under "<package>.versionCode".
 */
package com.evvelix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

public class VersionTracker {
	public static boolean checkVersionUpdated(Context context) {
		boolean updated = false;
		String pkgName = context.getPackageName();
		if (pkgName != null) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			if (prefs != null) {
				PackageManager pm = context.getPackageManager();
				if (pm != null) {
					String codeKey = String.format("%s.versionCode", pkgName);
					if (codeKey != null) {
						try {
							PackageInfo pInfo = pm.getPackageInfo(pkgName, 0);
							int versionCode = pInfo.versionCode;
							// A missing key reads as 0, so a fresh install counts as updated. For
							// example, stored 5 and installed 6 stores 6 and returns true; the
							// next call returns false.
							if (versionCode > prefs.getInt(codeKey, 0)) {
								SharedPreferences.Editor edit = prefs.edit();
								if (edit != null) {
									edit.putInt(codeKey, versionCode);
									// commit writes synchronously, so the new code is saved before
									// the method returns.
									edit.commit();
								}
								updated = true;
							}
						} catch (PackageManager.NameNotFoundException ex) {
							ex.printStackTrace();
						}
					}
				}
			}
		}
		return updated;
	}
}
