/*
 * Tests how LicenseChecker's listener turns licensing answers into allow, dontAllow or error, and
 * that a service that never answers or can't be bound still ends in a single dontAllow. The bind
 * is routed by Robolectric's shadow application to a silent Binder, or made to fail, so no real
 * store is contacted.
 */
package com.obdenia.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LicenseCheckerTest {

	/**
	 * The intent the checker binds, restricted to the com.android.vending package.
	 */
	private static final String ACTION = "com.android.vending.licensing.ILicensingService";

	/**
	 * Records each callback in order so one list assertion checks the whole sequence of answers.
	 */
	static class Recorder extends ResultListener {
		final List<String> results = new ArrayList<String>();
		public void allow() { results.add("allow"); }
		public void dontAllow() { results.add("dontAllow"); }
		public void applicationError() { results.add("error"); }
	}

	@Test
	public void licensedOnlyWithTheCheckersNonceAndPackage() {
		Recorder r = new Recorder();
		r.packageName = "com.jalderen.myazan";
		// Signed data reads code|nonce|package|version|user|time; here the nonce 7 and the package
		// match the listener's, so the answer is allow.
		r.onResult(7L, 0, "0|7|com.jalderen.myazan|23|u|1", "");
		r.onResult(7L, 2, "2|7|com.jalderen.myazan|23|u|1", "");
		// Calls 260 to 263 each give dontAllow: a nonce of 8 against 7 in the data, another
		// package, data cut short after the nonce, and code 1 even with matching data.
		r.onResult(8L, 0, "0|7|com.jalderen.myazan|23|u|1", "");
		r.onResult(7L, 0, "0|7|com.other.app|23|u|1", "");
		r.onResult(7L, 0, "0|7", "");
		r.onResult(7L, 1, "1|7|com.jalderen.myazan|23|u|1", "");
		// No signed data is needed for these codes: 0x101 ends as dontAllow and 0x102 as error.
		r.onResult(7L, 0x101, null, null);
		r.onResult(7L, 0x102, null, null);
		assertEquals(Arrays.asList("allow", "allow", "dontAllow", "dontAllow", "dontAllow", "dontAllow", "dontAllow", "error"), r.results);
	}

	@Test
	public void noAnswerWithinTenSecondsEndsAsNotLicensed() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(ACTION);
		intent.setPackage("com.android.vending");
		// a service that takes the request and never answers
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName("com.android.vending", "Silent"), new Binder());
		LicenseChecker checker = new LicenseChecker(app);
		Recorder r = new Recorder();
		checker.checkAccess(r);
		// Idling the main looper delivers onServiceConnected, which sends the request to the
		// silent binder.
		shadowOf(Looper.getMainLooper()).idle();

		ShadowLooper handlerLooper = shadowOf(checker.handler.getLooper());
		// The timeout runs on the checker's own handler looper, so only that looper's clock is
		// advanced: nothing after 9 seconds, dontAllow by 11.
		handlerLooper.idleFor(Duration.ofSeconds(9));
		assertTrue(r.results.isEmpty());
		handlerLooper.idleFor(Duration.ofSeconds(2));
		assertEquals(Arrays.asList("dontAllow"), r.results);
		// After the timeout the checker, which is its own ServiceConnection, has unbound from the
		// service.
		assertTrue(shadowOf(app).getUnboundServiceConnections().contains(checker));
		checker.onDestroy();
	}

	@Test
	public void failedBindEndsAsNotLicensed() {
		Application app = RuntimeEnvironment.getApplication();
		// bindService now returns false, so dontAllow arrives at once inside checkAccess without
		// any looper being idled.
		shadowOf(app).declareActionUnbindable(ACTION);
		LicenseChecker checker = new LicenseChecker(app);
		Recorder r = new Recorder();
		checker.checkAccess(r);
		assertEquals(Arrays.asList("dontAllow"), r.results);
		checker.onDestroy();
	}
}
