/*
 * Key handler that finishes LicensingActivity on every key event, down or up, returning true so
 * the dialog treats each key as consumed.
 */
package com.jalderen.myazan;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class LicenseKeyListener implements DialogInterface.OnKeyListener {

	final LicensingActivity activity;
	
	LicenseKeyListener(LicensingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
		activity.finish();
		return true;
	}

}
