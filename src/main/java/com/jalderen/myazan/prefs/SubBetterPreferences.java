/*
 * Shows the audio settings screen and keeps its per-prayer settings in step with four master
 * settings. onCreate loads the screen, fills in defaults, initialises each top-level preference
 * and registers this activity as change listener for the master keys and the five prayer
 * ringtones. onPreferenceChange copies a master checkbox value to the five prayer checkboxes,
 * copies a master ringtone to the five prayer ringtone keys in one editor commit, and passes every
 * ringtone change to updatePref.
 */
package com.jalderen.myazan.prefs;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.RingtonePreference;
import android.util.Log;

import com.jalderen.myazan.StringResourceIds;
import com.jalderen.myazan.XmlResourceIds;

public class SubBetterPreferences extends ExtendedPreferences implements
  Preference.OnPreferenceChangeListener {
 public static final String logTag = SubBetterPreferences.class.getSimpleName();

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  addPreferencesFromResource(XmlResourceIds.sub_preference_screen);

  // With readAgain false the XML defaults are written only if defaults have not been set before,
  // so values the user already changed are kept.
  PreferenceManager.setDefaultValues(this, XmlResourceIds.sub_preference_screen,
    false);
  // Only direct children of the screen are passed to initPreference.
  for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
   if (getPreferenceScreen().getPreference(i) != null) {
    initPreference(getPreferenceScreen().getPreference(i));
   }
  }
  // The prayer checkboxes get no listener here; they are only written by the master branches of
  // onPreferenceChange.
  findPreference(getString(StringResourceIds.all_audio_when_silent))
  .setOnPreferenceChangeListener(this);
  findPreference(getString(StringResourceIds.all_custom_sound_enabled))
  .setOnPreferenceChangeListener(this);
  findPreference(getString(StringResourceIds.all_audio_ringtone))
  .setOnPreferenceChangeListener(this);
  findPreference(getString(StringResourceIds.all_audio_persistent))
  .setOnPreferenceChangeListener(this);
  findPreference(getString(StringResourceIds.fajr_audio_ringtone))
  .setOnPreferenceChangeListener(this);
  findPreference(getString(StringResourceIds.dohr_audio_ringtone))
  .setOnPreferenceChangeListener(this);
  findPreference(getString(StringResourceIds.asr_audio_ringtone))
  .setOnPreferenceChangeListener(this);
  findPreference(getString(StringResourceIds.maghreb_audio_ringtone))
  .setOnPreferenceChangeListener(this);
  findPreference(getString(StringResourceIds.isha_audio_ringtone))
  .setOnPreferenceChangeListener(this);
 }

 @Override
 public boolean onPreferenceChange(Preference preference, Object newValue) {
  // A null preference or value skips all propagation yet still returns true, so the change is
  // accepted.
  if (preference != null && newValue != null) {
   if (preference.hasKey()) {
    if (preference.getKey()
	.equals(getString(StringResourceIds.all_audio_when_silent))) {
     Log.i(logTag,
       "onPreferenceChange : propagate all_audio_when_silent change to other prefs");
     // The cast assumes this master key belongs to a checkbox, whose new value is a Boolean;
     // setChecked both updates each prayer checkbox and persists its value.
     final boolean checked = ((Boolean) newValue).booleanValue();
     ((CheckBoxPreference) findPreference(getString(StringResourceIds.fajr_audio_when_silent)))
     .setChecked(checked);
     ((CheckBoxPreference) findPreference(getString(StringResourceIds.dohr_audio_when_silent)))
     .setChecked(checked);
     ((CheckBoxPreference) findPreference(getString(StringResourceIds.asr_audio_when_silent)))
     .setChecked(checked);
     ((CheckBoxPreference) findPreference(getString(StringResourceIds.maghreb_audio_when_silent)))
     .setChecked(checked);
     ((CheckBoxPreference) findPreference(getString(StringResourceIds.isha_audio_when_silent)))
     .setChecked(checked);

    } else if (preference.getKey().equals(
      getString(StringResourceIds.all_custom_sound_enabled))) {
     Log.i(logTag,
       "onPreferenceChange : propagate all_custom_sound_enabled change to other prefs");
     final boolean checked = ((Boolean) newValue).booleanValue();
     ((CheckBoxPreference) findPreference(getString(StringResourceIds.fajr_custom_sound_enabled)))
     .setChecked(checked);
     ((CheckBoxPreference) findPreference(getString(StringResourceIds.dohr_custom_sound_enabled)))
     .setChecked(checked);
     ((CheckBoxPreference) findPreference(getString(StringResourceIds.asr_custom_sound_enabled)))
     .setChecked(checked);
     ((CheckBoxPreference) findPreference(getString(StringResourceIds.maghreb_custom_sound_enabled)))
     .setChecked(checked);
     ((CheckBoxPreference) findPreference(getString(StringResourceIds.isha_custom_sound_enabled)))
     .setChecked(checked);
    } else if (preference.getKey().equals(
      getString(StringResourceIds.all_audio_ringtone))) {
     Log.i(logTag,
       "onPreferenceChange : propagate all_audio_ringtone change to other prefs");
     // For each prayer, the recursive call matches no master key, reaches the RingtonePreference
     // branch and passes the preference to updatePref, while the editor stores the same string
     // under that prayer's key.
     String ringtone = (String) newValue;
     final SharedPreferences.Editor editor = PreferenceManager
       .getDefaultSharedPreferences(this).edit();
     onPreferenceChange(
       findPreference(getString(StringResourceIds.fajr_audio_ringtone)),
       ringtone);
     editor.putString(getString(StringResourceIds.fajr_audio_ringtone),
       ringtone);
     onPreferenceChange(
       findPreference(getString(StringResourceIds.dohr_audio_ringtone)),
       ringtone);
     editor.putString(getString(StringResourceIds.dohr_audio_ringtone),
       ringtone);
     onPreferenceChange(
       findPreference(getString(StringResourceIds.asr_audio_ringtone)),
       ringtone);
     editor.putString(getString(StringResourceIds.asr_audio_ringtone),
       ringtone);
     onPreferenceChange(
       findPreference(getString(StringResourceIds.maghreb_audio_ringtone)),
       ringtone);
     editor.putString(getString(StringResourceIds.maghreb_audio_ringtone),
       ringtone);
     onPreferenceChange(
       findPreference(getString(StringResourceIds.isha_audio_ringtone)),
       ringtone);
     editor.putString(getString(StringResourceIds.isha_audio_ringtone),
       ringtone);
     // commit writes all five values synchronously, before the framework persists the master value
     // once true is returned.
     editor.commit();
    } else if (preference.getKey().equals(
      getString(StringResourceIds.all_audio_persistent))) {
     Log.i(logTag,
       "onPreferenceChange : propagate all_audio_persistent change to other prefs");
     final boolean checked = ((Boolean) newValue).booleanValue();
     ((CheckBoxPreference) findPreference(getString(StringResourceIds.fajr_audio_persistent)))
     .setChecked(checked);
     ((CheckBoxPreference) findPreference(getString(StringResourceIds.dohr_audio_persistent)))
     .setChecked(checked);
     ((CheckBoxPreference) findPreference(getString(StringResourceIds.asr_audio_persistent)))
     .setChecked(checked);
     ((CheckBoxPreference) findPreference(getString(StringResourceIds.maghreb_audio_persistent)))
     .setChecked(checked);
     ((CheckBoxPreference) findPreference(getString(StringResourceIds.isha_audio_persistent)))
     .setChecked(checked);
    }
   }
   // Runs for the master ringtone itself after its copies are handled, and for each prayer
   // ringtone reached by the recursive calls above.
   if (preference instanceof RingtonePreference) {
    Log.i(logTag, "onPreferenceChange : calling updatePref");
    updatePref(preference, (String) newValue);
   }
  }
  // Returning true lets the framework store the new value of the changed preference itself.
  return true;
 }
}
