package com.jalderen.myazan.util;

import android.location.Location;

/**
 * Receives the fix that a {@link LocationFinder} found.
 */
public abstract class LocationCallback {

	public abstract void onLocationFound(Location location);
}
