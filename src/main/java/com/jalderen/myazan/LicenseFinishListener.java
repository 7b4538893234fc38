/*
 * Click handler that finishes LicensingActivity whatever button was pressed, so closing the dialog
 * also closes the activity.
 */
package com.jalderen.myazan;

import android.content.DialogInterface;

final class LicenseFinishListener implements DialogInterface.OnClickListener {
	final LicensingActivity activity;
	
	LicenseFinishListener(LicensingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		activity.finish();
	}
}
