/*
 * Opens the system location-source settings screen, started from the task's owner activity, when
 * the settings prompt's positive button is pressed.
 */
package com.jalderen.myazan;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class OpenLocationSettingsListener implements DialogInterface.OnClickListener
{
	final LocationFetchTask task;
	
	@Override
    public final void onClick(DialogInterface dialog, int id) {	        	
		task.owner.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}
	
	OpenLocationSettingsListener(LocationFetchTask task) {
		this.task = task;
	}

}
