/*
 * Click handler bound to one MyLocation at construction: any button asks LocationActivity to
 * delete that location, then cancels the dialog.
 */
package com.jalderen.myazan;

import android.content.DialogInterface;

import com.jalderen.myazan.util.MyLocation;

final class DeleteLocationListener implements DialogInterface.OnClickListener {
	final LocationActivity activity;
	private final MyLocation location;
	
	DeleteLocationListener(LocationActivity activity, MyLocation location) {
		this.activity = activity;
		this.location = location;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		activity.deleteLocation(location);
		dialog.cancel();
	}
}
