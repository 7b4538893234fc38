/*
 * Delivers one license response to its listener on the checker's handler thread, but only while
 * that listener is still in the checker's pending set; otherwise the response is dropped after
 * logging.
 */
package com.obdenia.service;

import android.util.Log;

final class ResponseRunnable implements Runnable {

	final ResponseTimeout monitor;
	
	private final int responseCode;
	private final String signedData;
	private final String signature;
	
	ResponseRunnable(final ResponseTimeout monitor, final int responseCode, final String signedData, final String signature) {
		super();
		this.monitor = monitor;
		
		this.responseCode = responseCode;
		this.signedData = signedData;
		this.signature = signature;
	}
	
    @Override
    public final void run() {
        Log.i("LicenseChecker", "Received response.");

        // only handle the response while this listener is still pending
        if (monitor.checker.pendingListeners.contains(monitor.listener)) {
        	
            Log.i("LicenseChecker", "Clearing timeout.");
            // Cancelling the delayed timeout before delivery keeps it from also running for a
            // listener whose result is now being handled.
            monitor.checker.handler.removeCallbacks(monitor.timeoutTask);
            
        	monitor.listener.onResult(monitor.checker.nonce, responseCode, signedData, signature);
            monitor.checker.finishCheck(monitor.listener);

        }
    }
}
