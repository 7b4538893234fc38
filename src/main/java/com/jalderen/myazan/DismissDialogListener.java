/*
 * Dismisses the clicked dialog for any button; the AzanActivity reference is stored but unread
 * here.
 */
package com.jalderen.myazan;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	final AzanActivity activity;
	
	DismissDialogListener(AzanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)  {
		dialog.dismiss();
	}
}
