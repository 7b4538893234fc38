/*
 * Closes the location-settings prompt on its negative button without opening settings; the task is
 * kept in a field.
 */
package com.jalderen.myazan;

import android.content.DialogInterface;

final class CancelLocationSettingsListener implements DialogInterface.OnClickListener
{
	final LocationFetchTask task;
	
	@Override
    public final void onClick(DialogInterface dialog, int id) {
	     dialog.cancel();
    }
	
	CancelLocationSettingsListener(LocationFetchTask task) {
		this.task = task;
	}

}
