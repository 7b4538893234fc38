/*
 * Click handler that cancels LocationActivity's running auto-location task, with interruption,
 * when the negative button is pressed; other buttons do nothing.
 */
package com.jalderen.myazan;

import android.content.DialogInterface;

final class CancelTaskListener implements DialogInterface.OnClickListener {
	final LocationActivity activity;
	
	CancelTaskListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		if(id == DialogInterface.BUTTON_NEGATIVE) {
			if (activity.autoLocationTask != null) {
				activity.autoLocationTask.cancel(true);
			}
		}
	}
}
