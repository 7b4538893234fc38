/*
 * Cancels the clicked dialog on any button; the LocationActivity reference is held but never read
 * here.
 */
package com.jalderen.myazan;

import android.content.DialogInterface;

final class ClosePromptListener implements DialogInterface.OnClickListener {
	final LocationActivity activity;
	
	ClosePromptListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
