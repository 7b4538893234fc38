package com.jalderen.myazan;

import android.os.AsyncTask;

import com.jalderen.myazan.model.PrayerSchedule;

import java.util.Calendar;

/**
 * Fetches the service's current prayer times off the UI thread, then shows them and refreshes the
 * highlights.
 */
final class PrayerTimesLoadTask extends AsyncTask<Void, Void, Calendar[]> {
	final AzanActivity activity;

	PrayerTimesLoadTask(AzanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected final Calendar[] doInBackground(Void... r) {
		PrayerSchedule schedule = activity.azanService.getSchedule();
		
		// A null PrayerSchedule or null times returns null, and that null is still passed to
		// updatePrayerTimes.
		if (schedule != null && schedule.getTimes() != null) {
			Calendar[] times = schedule.getTimes();
			// The indices come from the same PrayerSchedule as the times, so the two stay
			// consistent.
			activity.setPrayerIndices(schedule.getIndex(), schedule.getOffset());

			return times;
		}
		
		return null;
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
