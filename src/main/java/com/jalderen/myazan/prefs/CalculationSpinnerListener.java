/*
 * Toggles which input the custom calculation dialog shows: the first spinner entry shows the Isha
 * angle picker and hides the minutes spinner, the second does the reverse, and any other position
 * leaves both as they are.
 */
package com.jalderen.myazan.prefs;

import android.view.View;
import android.widget.AdapterView;

public final class CalculationSpinnerListener implements
  AdapterView.OnItemSelectedListener {
 final CustomCalculationDialogPreference preference;

 public CalculationSpinnerListener(
   CustomCalculationDialogPreference preference) {
  this.preference = preference;
 }

 public final void onItemSelected(AdapterView parent, View view,
   int position, long id) {
  if (position == 0) {
   preference.minutesSpinner.setVisibility(View.GONE);
   preference.ishaAnglePicker.setVisibility(View.VISIBLE);
  } else if (position == 1) {
   preference.ishaAnglePicker.setVisibility(View.GONE);
   preference.minutesSpinner.setVisibility(View.VISIBLE);
  }
 }

 public final void onNothingSelected(AdapterView parent) {
 }
}
