package com.jalderen.myazan.prefs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalderen.azanlib.CalculationMethod;
import com.jalderen.myazan.StringResourceIds;
import com.jalderen.myazan.ViewIds;
import com.jalderen.myazan.XmlResourceIds;

public class BetterPreferences extends ExtendedPreferences {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// set the settings preference xml
		addPreferencesFromResource(XmlResourceIds.main_preference_screen);
		// With false, defaults are written only if they were never applied before, so existing
		// user choices are kept.
		PreferenceManager.setDefaultValues(this, XmlResourceIds.main_preference_screen, false);
		
		// bind every top-level Preference object
		for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) bindPreference(getPreferenceScreen().getPreference(i));
	}
	
	// notify about every preference change
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		super.onSharedPreferenceChanged(sharedPreferences, key);
		
		// This broadcast goes out after the base class has handled the change, once for every
		// changed key.
		sendBroadcast(new Intent("com.jalderen.myazan.CONFIG_CHANGED"));
	}
	
	/**
	 * Enables or disables the settings that depend on the given preference. 
	 */
	@Override
	protected final void updatePreference(Preference preference) {
		
		// A null preference is ignored.
		if (null != preference) {
			super.updatePreference(preference);
			
			// default GMT checkbox state: on(checked), off(unchecked)
			String defaultGmt = getString(StringResourceIds.defaultGmt);
			// hasKey is checked first because a preference without a key has no key string to
			// compare.
			if (preference.hasKey() && preference.getKey().equals(defaultGmt)) {
				
				// The custom time zone settings are usable only while the default GMT box is
				// unchecked.
				CheckBoxPreference isDefaultGmtEnabled = (CheckBoxPreference) findPreference(defaultGmt);
				
				Preference customScreen = findPreference(
						getString(StringResourceIds.customGmtSettings));
				// disable the custom time zone settings box
				customScreen.setEnabled(!isDefaultGmtEnabled.isChecked());
			}
			
			// default DST checkbox state: on(checked), off(unchecked)
			String defaultDst = getString(StringResourceIds.defaultDst);
			if (preference.hasKey() && preference.getKey().equals(defaultDst)) {
				
				// The custom DST settings are usable only while the default DST box is unchecked.
				CheckBoxPreference isDefaultDstEnabled = (CheckBoxPreference) findPreference(defaultDst);
				
				Preference customScreen = findPreference(
						getString(StringResourceIds.customDstSettings));
				// disable the custom DST settings box
				customScreen.setEnabled(!isDefaultDstEnabled.isChecked());
			}
			
			// enable the custom calculation settings only for the custom calculation method
			String calcMethod = getString(StringResourceIds.calc_method);
			if (preference.hasKey() && preference.getKey().equals(calcMethod)) {
				
				ListPreference calcMethodPreference = (ListPreference) findPreference(calcMethod);
				String currentCalculationMethod = calcMethodPreference.getValue();
				
				Preference customCalculationMethod = findPreference(
						getString(StringResourceIds.custom_calc_method));
				
				// With no value selected, the custom calculation settings stay disabled.
				if (null != currentCalculationMethod && currentCalculationMethod.equals(CalculationMethod.CUSTOM.getCode())) {
					customCalculationMethod.setEnabled(true);
				} else customCalculationMethod.setEnabled(false);
			}
		}
	}
	
	// {@code onClick} handler to enable/disable notification, vibrate and sound
	// by toggling the selected state of the clicked view
	public void enableOrDisable(View view) {
		
		// The state is toggled first. Turning notification off also clears vibrate and sound, and
		// turning vibrate or sound on also turns notification on.
		view.setSelected(!view.isSelected()); // toggle current state
		
		// if notification disabled: vibrate/sound set to false (disabled)
		if (view.getId() == ViewIds.notification) {
			
			if (!view.isSelected()) {
				
				((RelativeLayout) view.getParent()).findViewById(ViewIds.vibrate).setSelected(false);
				((RelativeLayout) view.getParent()).findViewById(ViewIds.sound).setSelected(false);
			}
			
		} else {
			// enable notification by default if (vibrate || sound) is set to true (enabled)
			if (view.isSelected()) {
				
				((RelativeLayout) view.getParent()).findViewById(ViewIds.notification).setSelected(true);
			}
		}
	}
}
