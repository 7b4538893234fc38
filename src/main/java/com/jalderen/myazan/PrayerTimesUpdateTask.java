/*
 * Hands already computed prayer times to AzanActivity: the background step returns its varargs
 * array unchanged, and onPostExecute on the UI thread applies the times and refreshes highlights.
 */
package com.jalderen.myazan;

import android.os.AsyncTask;

import java.util.Calendar;

final class PrayerTimesUpdateTask extends AsyncTask<Calendar, Void,Calendar[]> {
	final AzanActivity activity;

	PrayerTimesUpdateTask(AzanActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Calendar[] doInBackground(Calendar... calendarParams) {
		return calendarParams;
	}

	@Override
	protected final void onPostExecute(Calendar[] result) {
		activity.updatePrayerTimes(result);
		activity.refreshHighlights();
	}

	@Override
	protected void onProgressUpdate(Void... values) {
	}
	
}
