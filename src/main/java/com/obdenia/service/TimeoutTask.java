package com.obdenia.service;

import android.util.Log;

/**
 * Runs on the checker's handler when a check got no response in time: it ends as not licensed,
 * unless the listener was already given its result.
 */
final class TimeoutTask implements Runnable {

	final ResponseTimeout monitor;

	TimeoutTask(final ResponseTimeout monitor) {
		super();
		this.monitor = monitor;
	}

	@Override
	public final void run() {
		Log.i("LicenseChecker", "Check timed out.");

		if (monitor.checker.pendingListeners.contains(monitor.listener)) {
			monitor.listener.dontAllow();
			monitor.checker.finishCheck(monitor.listener);
		}
	}
}
