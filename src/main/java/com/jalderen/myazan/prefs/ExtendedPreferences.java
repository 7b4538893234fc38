package com.jalderen.myazan.prefs;

import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.preference.RingtonePreference;

/**
 * Base of the settings screens: each entry's summary shows its current value, and is updated
 * whenever the stored value changes while the screen is shown.
 */
public class ExtendedPreferences extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	@Override
	protected void onResume() {
		super.onResume();
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}
	
	/**
	 * Shows the current value of the preference, or of every entry inside a group.
	 */
	protected void bindPreference(Preference preference) {
		if (preference instanceof PreferenceGroup) {
			PreferenceGroup group = (PreferenceGroup) preference;
			for (int i = 0; i < group.getPreferenceCount(); i++) bindPreference(group.getPreference(i));
		} else updatePreference(preference);
	}
	
	protected void initPreference(Preference preference) {
		bindPreference(preference);
	}
	
	/**
	 * Refreshes the summary of one entry. Entries of other types, null, and a ringtone never
	 * chosen (the bundled sound plays then) keep their summary.
	 */
	protected void updatePreference(Preference preference) {
		if (preference instanceof ListPreference) {
			preference.setSummary(((ListPreference) preference).getEntry());
		} else if (preference instanceof EditTextPreference) {
			preference.setSummary(((EditTextPreference) preference).getText());
		} else if (preference instanceof RingtonePreference) {
			String ringtoneUri = preference.getSharedPreferences().getString(preference.getKey(), null);
			if (ringtoneUri != null) updatePref(preference, ringtoneUri);
		}
	}
	
	/**
	 * Shows the title of the ringtone whose uri is given, or "Silent" for an empty uri.
	 */
	protected void updatePref(Preference preference, String ringtoneUri) {
		if (ringtoneUri.length() == 0) {
			preference.setSummary("Silent");
		} else {
			Ringtone ringtone = RingtoneManager.getRingtone(this, Uri.parse(ringtoneUri));
			if (ringtone != null) preference.setSummary(ringtone.getTitle(this));
		}
	}
	
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		updatePreference(findPreference(key));
	}
}
