/*
 * Cancels a dialog shown by LocationViewActivity when its button is pressed, leaving the activity
 * itself open.
 */
package com.jalderen.myazan;

import android.content.DialogInterface;

final class DismissViewDialogListener implements DialogInterface.OnClickListener
{
	final LocationViewActivity activity;
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
	     dialog.cancel();
    }
	
	DismissViewDialogListener(LocationViewActivity activity) {
		this.activity = activity;
	}

}
