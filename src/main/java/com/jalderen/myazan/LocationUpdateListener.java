/*
 * Copies each location fix into a LocationFetchTask, where its polling loop picks it up.
 */
package com.jalderen.myazan;

import android.location.Location;

import com.jalderen.myazan.util.LocationCallback;

final class LocationUpdateListener extends LocationCallback
{
	final LocationFetchTask task;
	
	@Override
	public final void onLocationFound(Location loc) {
		// The location is written before the ready flag, so once the loop sees the flag it also
		// sees this fix.
		task.location = new Location(loc);
		task.locationReady = true;
	}

	LocationUpdateListener(LocationFetchTask task) {
		this.task = task;
	}
}
