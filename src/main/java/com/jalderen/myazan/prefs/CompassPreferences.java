/*
 * Shows the compass settings screen from its XML resource, fills in the declared defaults and
 * binds each top-level preference through the base class.
 */
package com.jalderen.myazan.prefs;

import android.os.Bundle;
import android.preference.PreferenceManager;

import com.jalderen.myazan.XmlResourceIds;

public class CompassPreferences extends ExtendedPreferences {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// set the settings preference xml
		addPreferencesFromResource(XmlResourceIds.compass_preference_screen);
		// With false, XML defaults are applied only once, so values the user has stored are kept.
		PreferenceManager.setDefaultValues(this, XmlResourceIds.compass_preference_screen, false);
		
		// bind every top-level Preference object
		for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) bindPreference(getPreferenceScreen().getPreference(i));
	}
}
