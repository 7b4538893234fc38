/*
 * Dismisses the clicked dialog for any button; the CompassActivity reference is kept but not read
 * here.
 */
package com.jalderen.myazan;

import android.content.DialogInterface;

final class CompassDismissListener implements DialogInterface.OnClickListener {
	final CompassActivity activity;
	
	CompassDismissListener(CompassActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
