/*
 * Checks the licensing screen when the service refuses the check. The screen first shows a
 * checking text and then a dialog saying the app is not licensed. The dialog's negative button
 * finishes the activity, and no other screen is started.
 */
package com.jalderen.myazan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.licensing.LicensingServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LicensingActivityTest {

	@Test
	public void refusedCheckShowsUnlicensedDialogAndQuitFinishes() {
		// Registering LicensingServiceStandIn lets the checker's bind to the licensing service
		// succeed, so the refusal arrives as a response.
		LicensingServiceStandIn.register(RuntimeEnvironment.getApplication());
		LicensingActivity activity = Robolectric.buildActivity(LicensingActivity.class).setup().get();
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		assertEquals("Checking license...", ((TextView) content.getChildAt(0)).getText().toString());

		// the answer is handled on the checker's thread, the dialog shown on the UI thread
		for (Looper looper : ShadowLooper.getAllLoopers()) {
			// The checker's thread is matched by the name LicenseChecker gives its HandlerThread.
			// It is idled before the main looper because the dialog is only posted after the
			// response has run there.
			if (looper.getThread().getName().equals("LicenseChecker")) {
				shadowOf(looper).idle();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Application not licensed", shadowOf(dialog).getTitle().toString());
		assertEquals("This application is not licensed. Please buy it from the store.", shadowOf(dialog).getMessage().toString());
		// The refusal only shows the dialog: nothing is started and the activity keeps running
		// until the user chooses to quit.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
