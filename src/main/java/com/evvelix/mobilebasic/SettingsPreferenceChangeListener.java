package com.evvelix.mobilebasic;

import android.preference.ListPreference;
import android.preference.Preference;

/**
 * Handle any changes to the preference settings.
 */
class SettingsPreferenceChangeListener implements Preference.OnPreferenceChangeListener {

    final SettingsActivity activity;

    SettingsPreferenceChangeListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Accepts only string values from list preferences; for any other preference it returns false,
     * so the change is rejected.
     */
    public boolean onPreferenceChange(final Preference preference, final Object newValue) {
        boolean isChanged = false;
        boolean customTheme = false;
        if (preference instanceof ListPreference && newValue instanceof String) {
            isChanged = true;
            ListPreference listPreference = (ListPreference) preference;
            String stringValue = (String) newValue;
            // "-1" marks the custom theme; only then can the individual colours be edited.
            customTheme = stringValue.equals("-1");
            int index = listPreference.findIndexOfValue(stringValue);
            // A value not among the entry values leaves the summary unchanged.
            if (index != -1) {
                CharSequence[] entries = listPreference.getEntries();
                if (null != entries && index < entries.length) {
                    listPreference.setSummary(entries[index]);
                }
            }
        }
        // This runs even when the change is rejected; customTheme is then false, which turns
        // the colour settings off.
        activity.setPreferenceEnabled("backgroundColor", customTheme);
        activity.setPreferenceEnabled("textColor", customTheme);
        activity.setPreferenceEnabled("commentColor", customTheme);
        activity.setPreferenceEnabled("stringColor", customTheme);
        activity.setPreferenceEnabled("keywordColor", customTheme);
        return isChanged;
    }

}
