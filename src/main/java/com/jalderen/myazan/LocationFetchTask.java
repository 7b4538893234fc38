/*
 * Fetches the device's location in the background and hands it to a LocationActivity, together
 * with a city and country found by reverse geocoding. onPreExecute either shows a dialog pointing
 * to the location settings and cancels itself, or registers a LocationUpdateListener and shows
 * progress. doInBackground polls the volatile fields that listener fills, then geocodes the fix
 * and reports each stage through onProgressUpdate. onPostExecute saves the result or shows an
 * error dialog, and onCancelled dismisses progress and stops updates.
 */
package com.jalderen.myazan;

import android.app.Activity;
import android.app.AlertDialog;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.SystemClock;

import com.jalderen.myazan.util.LocationCallback;
import com.jalderen.myazan.util.LocationFinder;
import com.jalderen.myazan.util.MyLocation;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

final class LocationFetchTask extends AsyncTask
{
	final LocationActivity owner;
	/**
	 * Written by LocationUpdateListener on its callback thread and read by the polling loop, so
	 * both are volatile.
	 */
	volatile boolean locationReady;
    volatile Location location; 
    private Address address;
    private Geocoder geocoder;
    private Activity activity;
    
    /**
     * Created in onPreExecute and null before that, hence the check in onCancelled.
     */
    private LocationFinder locationFinder;
    

    public LocationFetchTask(LocationActivity owner, Activity activity) {
		this.owner = owner;
		this.activity = activity; 
	}
    
    @Override
    protected final void onPreExecute() {
        locationFinder = new LocationFinder(activity);
        
        if(!locationFinder.isNetworkEnabled() && !locationFinder.isGpsEnabled()) {
    		// neither network nor GPS location provider enabled
        	owner.secondaryDialog = new AlertDialog.Builder(activity).setCancelable(false).setTitle(StringResourceIds.dialog_loc_title_mylocation_settings).setMessage(StringResourceIds.dialog_loc_enable_network_or_gps).
    				setNegativeButton(StringResourceIds.dialog_no, new CancelLocationSettingsListener(this)).
    				setPositiveButton(StringResourceIds.dialog_yes, new OpenLocationSettingsListener(this)).create();
    	        owner.secondaryDialog.show();
    	        // Cancelling here makes resolveAddress return at once and routes the end of the
    	        // task to onCancelled instead of onPostExecute.
    	        this.cancel(true);
    	    } 
        
        else {
        	// location provider available
        	LocationCallback locationCallback = new LocationUpdateListener(this);
        	locationFinder.requestLocation(locationCallback);
        	owner.showLocatingProgress();
        }
	}
	
    @Override
    protected final Object doInBackground(Object... args) {
        return resolveAddress();
    }

    private Void resolveAddress() {
    	if (this.isCancelled()) 
			return null;
		
		// wait up to 90 seconds for a location fix
		long t = Calendar.getInstance().getTimeInMillis();
		// The loop exits on cancel, on a fix, or after 90000 ms, checking once a second, so a fix
		// that arrives at 12.3 s is noticed at about 13 s.
		while (!this.isCancelled() && !this.locationReady && (Calendar.getInstance().getTimeInMillis()-t) < 90000L) {
			SystemClock.sleep(1000L);
		}
		
		// Still null after a timeout, in which case geocoding is skipped and onPostExecute shows
		// the error dialog.
		if (this.location != null) {
			try {
				// Get city and country from location
				publishProgress(new String[] { owner.getString(StringResourceIds.dialog_loc_reverse_geocoding) });
				this.geocoder = new Geocoder(activity, Locale.getDefault());
				List<Address> addressResult = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1); // get only 1 address
				
				// An empty list leaves address null, so the coordinates are still saved, with null
				// city and country.
				if (addressResult != null && addressResult.size() > 0 && addressResult.get(0) != null) {
					address = addressResult.get(0);
				}
			} 
			
			catch (Exception e) { 
				// reverse geocoding failed
				publishProgress(new String[] { owner.getString(StringResourceIds.dialog_loc_reverse_geocoding_error) });
			}
		}
		// The result is unused; onPostExecute reads the fields set here.
		return null;
    }
    
    @Override
	protected final void onPostExecute(Object result) {
        if (location != null) {
        	// Each part stays null when the address, or that field of it, is missing.
        	String city = null;
        	String countryISO2 = null;
        	String countryName = null;
        	
        	if (address != null) {
        		if (address.getLocality() != null) 
        			city = address.getLocality();
	        		        	
        		if (address.getCountryCode() != null) 
    				countryISO2 = address.getCountryCode();

        		if (address.getCountryName() != null) 
        			countryName = address.getCountryName();
        	} 
        	
			// hand the retrieved location to the activity
			owner.saveNewLocation(new MyLocation(location.getLatitude(), location.getLongitude(), location.getAltitude(), city, countryISO2, countryName));
			owner.dismissProgress();
        }
        else {
        	// Could not retrieve a location
        	owner.dismissProgress();
        	owner.dialog = new AlertDialog.Builder(activity).setCancelable(false).setTitle(StringResourceIds.dialog_loc_title_error).setMessage(StringResourceIds.dialog_loc_retrieving_location_error).
    				setNeutralButton(StringResourceIds.dialog_ok, new CancelLocationErrorListener(this)).create();
	        owner.dialog.show();
	        // the task has finished, so the cancel below does not run onCancelled: stop here
	        locationFinder.stopUpdates();
	        this.cancel(true);
        }
	}
	
    @Override
	protected final void onProgressUpdate(Object... args) {
        // publishProgress receives the String[] itself as its varargs array, so this cast holds.
        String message = ((String[]) args)[0];
        
        owner.setProgressMessage(message);
	}
    
	@Override
	protected final void onCancelled() {
		super.onCancelled();
		owner.dismissProgress();
		if (locationFinder != null) {
			locationFinder.stopUpdates();
		}
	}
}
