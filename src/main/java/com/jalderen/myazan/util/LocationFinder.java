/*
 * Wraps LocationManager to get a single fix: requestLocation registers this listener with each
 * enabled provider and remembers the callback, and the first onLocationChanged unregisters it from
 * all providers and hands over the fix. With both providers disabled nothing is registered and the
 * callback is never called.
 */
package com.jalderen.myazan.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Asks the enabled network and GPS providers for one fix and hands the first that arrives to a
 * {@link LocationCallback}; updates stop after it, or on {@link #stopUpdates()}.
 */
public class LocationFinder implements LocationListener {

	private final LocationManager locationManager;
	private LocationCallback callback;

	public LocationFinder(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public final boolean isNetworkEnabled() {
		return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	public final boolean isGpsEnabled() {
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public final void requestLocation(LocationCallback callback) {
		this.callback = callback;
		if (isNetworkEnabled()) {
			// Zero minimum time and distance ask for updates as soon as the provider has them.
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
		}
		if (isGpsEnabled()) {
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
		}
	}

	public final void stopUpdates() {
		locationManager.removeUpdates(this);
	}

	@Override
	public final void onLocationChanged(Location location) {
		// Unregistering first also stops the other provider; clearing the callback keeps a fix
		// that is already queued from reaching it twice.
		stopUpdates();
		if (callback != null) {
			callback.onLocationFound(location);
			callback = null;
		}
	}

	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public final void onProviderEnabled(String provider) {
	}

	@Override
	public final void onProviderDisabled(String provider) {
	}
}
