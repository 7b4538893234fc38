/*
 * Handles a two-item choice dialog: item 0 opens CountryListActivity with request code 0 and
 * cancels the dialog, item 1 starts automatic location lookup without cancelling it here.
 */
package com.jalderen.myazan;

import android.content.DialogInterface;
import android.content.Intent;

import com.jalderen.myazan.prefs.CountryListActivity;

final class LocationChoiceListener implements DialogInterface.OnClickListener {
	final LocationActivity activity;
	
	LocationChoiceListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int item) {
		if(item == 0) {
			Intent i = new Intent(activity, CountryListActivity.class);
			activity.startActivityForResult(i, 0);
			dialog.cancel();
		}
		else if(item == 1) {
			activity.startAutoLocation();
		}
	}

}
