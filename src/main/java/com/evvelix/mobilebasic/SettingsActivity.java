/*
 * Offers static getters for the app's settings and shows them as an editable preference screen.
 * The boolean getters each read one key from the default preferences via PrefsProvider, with a
 * built-in default when unset. Colours come from getThemeColor, which takes a fixed table row for
 * a numbered theme and the user's own colour strings otherwise. While the screen is in front it
 * listens for changes so each changed item's summary shows the new value, and the custom-colour
 * items are editable only when the theme is "-1".
 */
package com.evvelix.mobilebasic;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.mobilebasic.freeversion.R;
import com.evvelix.util.Logger;
import com.evvelix.util.PrefsProvider;

public class SettingsActivity extends PreferenceActivity implements OnSharedPreferenceChangeListener {
	
	private final String logTag = getClass().getName();
	
	/**
	 * Set in onCreate; onResume and onPause register and unregister this activity as a change
	 * listener on it.
	 */
	private SharedPreferences preferences;
	
	/**
	 * One row per theme number 0 to 2. Columns follow the order background, text, comment, string,
	 * keyword, as indexed in getThemeColor.
	 */
	private static final int[][] colorTable = {
		{0xFFFFFFFF, 0xFF000000, 0xFF000000, 0xFF000000, 0xFF000000}, 
		{0xFF000000, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF}, 
		{0xFFFFFFFF, 0xFF000000, 0xFFFF00FF, 0xFF0000FF, 0xFFFF0000}
	};
	
	private static int getThemeColor(Context context, String key, String defaultColor) {
		int color = 0;
		SharedPreferences preferences = PrefsProvider.getDefaultPreferences(context);
		// The theme defaults to "2"; a non-numeric value leaves theme at -1 and takes the
		// custom-colour path.
		String colorString = preferences.getString("theme", "2");
		int theme = -1;
		try {
			theme = Integer.parseInt(colorString);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// Any theme outside the table, such as "-1", reads the colour stored under key instead.
		if(theme < 0 || theme >= colorTable.length) {
			colorString = preferences.getString(key, defaultColor);
			if(colorString != null) {
				colorString = colorString.trim();
				try {
					// Parsing goes through Long and a cast because ARGB values above 0x7FFFFFFF
					// overflow Integer.parseInt, e.g. "0xFF000000" parses to 4278190080 and casts
					// to -16777216. Decimal strings wrap the same way, and unparsable text leaves
					// color at 0.
					if(colorString.startsWith("0x") || colorString.startsWith("0X")) {
						color = (int)Long.parseLong(colorString.substring(2), 16);
					} else {
						color = (int)Long.parseLong(colorString);
					}
				} catch (NumberFormatException e) {
					// Do Nothing
				}
			}
		} else {		
			// Keys match ignoring case, e.g. theme 2 with "stringColor" gives colorTable[2][3].
			if("backgroundColor".equalsIgnoreCase(key)) {
				color = colorTable[theme][0];
			} else if("textColor".equalsIgnoreCase(key)) {
				color = colorTable[theme][1];
			} else if("commentColor".equalsIgnoreCase(key)) {
				color = colorTable[theme][2];
			} else if("stringColor".equalsIgnoreCase(key)) {
				color = colorTable[theme][3];
			} else if("keywordColor".equalsIgnoreCase(key)) {
				color = colorTable[theme][4];
			} else {
				// A key not in the table gets a fixed fallback colour.
				color = 0xFFFF0000;
			}
		}
		return color;
	}

	/**
	 * @param context
	 * @return the value of the "deprecatedTime" setting.
	 */
	public static boolean isDeprecatedTime(Context context) {
		SharedPreferences preferences = PrefsProvider.getDefaultPreferences(context);
		return preferences.getBoolean("deprecatedTime", false);
	}
	
	/**
	 * @param context
	 * @return the value of the "fullScreen" setting.
	 */
	public static boolean isFullScreen(Context context) {
		SharedPreferences preferences = PrefsProvider.getDefaultPreferences(context);
		return preferences.getBoolean("fullScreen", false);
	}
	
	public static int getBackgroundColor(Context context) {
		// The default string matters only under a custom theme; table themes ignore it.
		return getThemeColor(context, "backgroundColor", "0xFFFFFFFF");
	}
	
	public static int getTextColor(Context context) {
		return getThemeColor(context, "textColor", "0xFF000000");
	}
	
	public static int getCommentColor(Context context) {
		return getThemeColor(context, "commentColor", "0xFF000000");
	}
	
	public static int getKeywordColor(Context context) {
		return getThemeColor(context, "keywordColor", "0xFF000000");
	}
	
	public static int getStringColor(Context context) {
		return getThemeColor(context, "stringColor", "0xFF000000");
	}
	
	public static boolean isAutoFormat(Context context) {
		SharedPreferences preferences = PrefsProvider.getDefaultPreferences(context);
		// Defaults to true when unset, as do autoBackup and autoTypeConversion.
		return preferences.getBoolean("autoFormat", true);
	}
	
	public static boolean isAutoBackup(Context context) {
		SharedPreferences preferences = PrefsProvider.getDefaultPreferences(context);
		return preferences.getBoolean("autoBackup", true);
	}
	
	/** If true, application returns to editor when the program finishes.
	 *  
	 * @param context The context.
	 * @return true or false
	 */
	public static boolean isReturnToEditor(Context context) {
		SharedPreferences preferences = PrefsProvider.getDefaultPreferences(context);
		return preferences.getBoolean("returnToEditor", false);
	}
	
	public static boolean isIncludeFilesEnabled(Context context) {
		SharedPreferences preferences = PrefsProvider.getDefaultPreferences(context);
		return preferences.getBoolean("includeFilesEnabled", false);
	}
	
	public static boolean isAutoTypeConversion(Context context) {
		SharedPreferences preferences = PrefsProvider.getDefaultPreferences(context);
		return preferences.getBoolean("autoTypeConversion", true);
	}
	
	/**
	 * Shows the current value of a list or text preference as its summary.
	 * @param preference
	 */
	private void refreshSummary(Preference preference) {
		
		if(preference instanceof ListPreference) {
			ListPreference listPreference = (ListPreference)preference;
			// getEntry gives the visible label of the chosen item rather than its stored value.
			preference.setSummary(listPreference.getEntry());
		}
		
		// Preferences of other kinds keep their summary unchanged.
		if(preference instanceof EditTextPreference) {
			EditTextPreference editTextPreference = (EditTextPreference)preference;
			preference.setSummary(editTextPreference.getText());
		}
	}
	
	/**
	 * Sets items to enabled or disabled state, 
	 * e.g. based on some settings value at this point in time.
	 * 
	 * @param key The key.
	 * @param enabled The enabledState.
	 */
	final void setPreferenceEnabled(String key, boolean enabled){
		// Does nothing before a screen is loaded or when no item has that key.
		PreferenceScreen preferenceScreen = getPreferenceScreen();
		if(preferenceScreen != null) {
			Preference preference = preferenceScreen.findPreference(key);
			if(preference != null) {
				preference.setEnabled(enabled);
			}
		}
	}
	
	/**
	 * Refreshes summaries, recursing into categories.
	 * @param preference
	 */
	private void updateSummaries(Preference preference) {
		if(preference instanceof PreferenceCategory) {
			PreferenceCategory category = (PreferenceCategory)preference;
			for(int i = 0; i < category.getPreferenceCount(); i++) {
				Preference childPreference = category.getPreference(i);
				updateSummaries(childPreference);
			}
		} else {
			// Anything that is not a category, nested screens included, is treated as a leaf.
			refreshSummary(preference);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		
		// With readAgain false, the XML defaults are written only the first time, so values the
		// user has saved are not overwritten.
		PreferenceManager.setDefaultValues(this, R.xml.settings, false);
		
		// Summaries are filled once here; onSharedPreferenceChanged keeps them current afterwards.
		int count = getPreferenceScreen().getPreferenceCount();
		for(int index = 0; index < count; index++) {
			Preference preference = getPreferenceScreen().getPreference(index);
			updateSummaries(preference);
		}
		
		preferences = PrefsProvider.getDefaultPreferences(this);
		
		// Custom colours are only editable when the theme is "-1"
		boolean enabled = false;
		if(preferences != null) {
			// Same default "2" as getThemeColor, so an unset theme counts as a table theme and the
			// colour items stay disabled.
			String thVal = preferences.getString("theme", Integer.toString(2));
			if(thVal != null && "-1".equalsIgnoreCase(thVal)) {
				enabled = true;
			}
		}
		setPreferenceEnabled("backgroundColor", enabled);
		setPreferenceEnabled("textColor", enabled);
		setPreferenceEnabled("commentColor", enabled);
		setPreferenceEnabled("stringColor", enabled);
		setPreferenceEnabled("keywordColor", enabled);
		
		// The settings XML must contain a "theme" item, because the lookup result is used without
		// a null check.
		findPreference("theme").setOnPreferenceChangeListener(new SettingsPreferenceChangeListener(this));
		
	}
	
	@Override
	protected void onPause() {
        super.onPause();
        // Listening stops while the screen is hidden, and onResume starts it again, so callbacks
        // arrive only while it is in front.
        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }
	
	@Override
	public void onRestart() {
		super.onRestart();
		Logger.debug(logTag, "onRestart> called");
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Keys with no matching item on this screen are ignored.
		Preference preference = findPreference(key);
		if(preference != null) {
			refreshSummary(preference);
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Logger.debug(logTag, "onStart> called");
	}
	
	@Override
	public void onStop() {
		super.onStop();
		Logger.debug(logTag, "onStop> called");
	}

}
