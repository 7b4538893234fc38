package com.jalderen.myazan;

import android.os.AsyncTask;

import com.jalderen.myazan.model.PrayerTimes2;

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
		PrayerTimes2 p = activity.azanService.getSchedule();
		
		// A null PrayerTimes2 or null times returns null, and that null is still passed to
		// updatePrayerTimes.
		if (p != null && p.getTimes() != null) {
			Calendar[] d = p.getTimes();
			// The indices come from the same PrayerTimes2 as the times, so the two stay
			// consistent.
			activity.setPrayerIndices(p.getIndex(), p.getOffset());

			return d;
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
