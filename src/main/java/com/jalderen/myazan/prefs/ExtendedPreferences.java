package com.jalderen.myazan.prefs;

import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceActivity;

// SKELETON: to be written whole
public class ExtendedPreferences extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	protected void bindPreference(Preference p) {}
	protected void initPreference(Preference p) {}
	protected void updatePreference(Preference p) {}
	protected void updatePref(Preference p, String v) {}
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {}
}
