/*
 * Relays prayer schedule callbacks to AzanActivity: change and compute events store the prayer
 * indices and pass the times through PrayerTimesUpdateTask, while attaching starts
 * PrayerTimesLoadTask to fetch the schedule itself.
 */
package com.jalderen.myazan;

import com.jalderen.myazan.services.PrayerScheduleListener;

import java.util.Calendar;

final class AzanActivityListener implements PrayerScheduleListener {
	final AzanActivity activity;

	AzanActivityListener(AzanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPrayerTimesChanged(Calendar[] times, int myPrayerIndex, int prayerOffset) {
		updatePrayerTimes(times, myPrayerIndex, prayerOffset);
	}

	@Override
	public final void onPrayerTimesComputed(Calendar[] times, int myPrayerIndex, int prayerOffset) {
		// Only freshly computed times reset the activity's calendar to the current moment.
		activity.calendar = Calendar.getInstance();
		updatePrayerTimes(times, myPrayerIndex, prayerOffset);
	}
	
	private void updatePrayerTimes(Calendar[] times, int myPrayerIndex, int prayerOffset) {
		activity.setPrayerIndices(myPrayerIndex, prayerOffset);
		new PrayerTimesUpdateTask(activity).execute(times);
	}

	@Override
	public final void onAttached() {
		new PrayerTimesLoadTask(activity).execute();
	}
}
