package com.jalderen.myazan;

import android.content.DialogInterface;

/**
 * Dialog button that calls setDeletedResult on the view activity, then closes the dialog and finishes
 * the activity.
 */
final class DeleteAndCloseListener implements DialogInterface.OnClickListener
{
	final LocationViewActivity activity;
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		 activity.setDeletedResult();
	     dialog.cancel();
	     // close this activity
		 activity.finish();
    }
	
	DeleteAndCloseListener(LocationViewActivity activity) {
		this.activity = activity;
	}
}
