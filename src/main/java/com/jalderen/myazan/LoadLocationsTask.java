/*
 * Reads saved locations from the private "Locations" preferences off the UI thread and adds them
 * to LocationActivity's adapter one at a time. Each stored id is rebuilt through LocationPrefUtil,
 * and the largest id seen is left in nextLocationId.
 */
package com.jalderen.myazan;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.jalderen.myazan.prefs.LocationPrefUtil;
import com.jalderen.myazan.util.MyLocation;

import java.util.ArrayList;
import java.util.Iterator;

final class LoadLocationsTask extends AsyncTask<Void, MyLocation, Void>  {
	final LocationActivity activity;
	
	LoadLocationsTask(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Void doInBackground(Void... params) {
		SharedPreferences locationPrefs = activity.getSharedPreferences("Locations", Context.MODE_PRIVATE);
		
		if(locationPrefs.contains("ids")) {
           
           // Ids are one semicolon-separated string, so "3;7;12" gives three ids; an empty or
           // non-numeric piece makes parseInt throw NumberFormatException.
           String[] locationIds = locationPrefs.getString("ids", null).split(";");
           ArrayList<MyLocation> loadedLocations = new ArrayList<MyLocation>();

            int locationCurrentMarker = locationPrefs.getInt("locationId.default", -1);
           int locationId;
           
           for(String idStr : locationIds) {
               locationId = Integer.parseInt(idStr);
               
               if (locationId > activity.nextLocationId) { // track the highest stored id
            	   activity.nextLocationId = locationId;
               }
               
               // The stored default id, or -1 if none, goes to every load; ids that load as null
               // are skipped.
               MyLocation l = LocationPrefUtil.loadLocation(activity, locationId, locationCurrentMarker);
               if(l != null) {
                   loadedLocations.add(l);
               }
           }
            
           Iterator<MyLocation> i = loadedLocations.iterator();
           while(i.hasNext()) {
        	   // Publishing starts only after all ids are loaded; each call delivers one location
        	   // to onProgressUpdate on the UI thread.
        	   publishProgress(i.next());
           }
       }
		
		return null;
	}

	@Override
	protected final void onPostExecute(Void result) {
	} 

	@Override
    protected final void onProgressUpdate(MyLocation... values) {
        activity.locationAdapter.add(values[0]);
    }
}
