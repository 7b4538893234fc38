/*
 * Click handler for a LocationActivity dialog that cancels the dialog; the stored activity is not
 * used.
 */
package com.jalderen.myazan;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final LocationActivity activity;
	
	CancelDialogListener(LocationActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
