/*
 * Gates entry to the main screen on a license check. A plain text view reports the check while it
 * runs; the checker's result listener then either opens AzanActivity and finishes, or shows a
 * dialog that cannot be cancelled, for an unlicensed app or a failed check. The launch and both
 * dialogs run on the UI thread.
 */
package com.jalderen.myazan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.obdenia.service.LicenseChecker;
import com.obdenia.service.ResultListener;

/**
 * The launcher: checks the license, then opens AzanActivity, or shows why it can't.
 */
public class LicensingActivity extends Activity {

	private LicenseChecker checker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TextView status = new TextView(this);
		status.setText(StringResourceIds.checking_license);
		setContentView(status);

		checker = new LicenseChecker(this);
		// the listener hears the result on the checker's thread; views are touched on the UI thread
		checker.checkAccess(new ResultListener() {
			@Override
			public void allow() {
				runOnUiThread(new Runnable() {
					public void run() {
						startActivity(new Intent(LicensingActivity.this, AzanActivity.class));
						// Finishing removes this screen from the back stack, so Back from the main
						// screen does not return to the check.
						finish();
					}
				});
			}

			@Override
			public void dontAllow() {
				runOnUiThread(new Runnable() {
					public void run() {
						showUnlicensedDialog();
					}
				});
			}

			@Override
			public void applicationError() {
				runOnUiThread(new Runnable() {
					public void run() {
						showApplicationError();
					}
				});
			}
		});
	}

	final void showUnlicensedDialog() {
		// With setCancelable(false), Back and outside touches do not close the dialog; it is left
		// through a button or the key listener.
		new AlertDialog.Builder(this)
				.setTitle(StringResourceIds.unlicensed_dialog_title)
				.setMessage(StringResourceIds.unlicensed_dialog_body)
				.setCancelable(false)
				.setPositiveButton(StringResourceIds.buy_button, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Opens this app's own store page, built from its package name, and then
						// closes this screen.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
						finish();
					}
				})
				.setNegativeButton(StringResourceIds.quit_button, new LicenseFinishListener(this))
				.setOnKeyListener(new LicenseKeyListener(this))
				.show();
	}

	final void showApplicationError() {
		new AlertDialog.Builder(this)
				.setMessage(StringResourceIds.application_error)
				.setCancelable(false)
				.setNegativeButton(StringResourceIds.quit_button, new LicenseFinishListener(this))
				.setOnKeyListener(new LicenseKeyListener(this))
				.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The checker is released after the activity's own teardown; it is assigned in onCreate,
		// so it is never null here.
		checker.onDestroy();
	}
}
