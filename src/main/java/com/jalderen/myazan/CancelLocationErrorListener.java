/*
 * Closes the location error dialog when its button is pressed; the task passed in is kept in a
 * field.
 */
package com.jalderen.myazan;

import android.content.DialogInterface;

final class CancelLocationErrorListener implements DialogInterface.OnClickListener
{
	final LocationFetchTask task;
	
	@Override
    public final void onClick(DialogInterface dialog, int id) {
	     dialog.cancel();
    }
	
	CancelLocationErrorListener(LocationFetchTask task) {
		this.task = task;
	}

}
