/*
 * Ties one listener's license check to a delayed timeout task on the checker's handler and
 * forwards the service's answer to that same handler.
 */
package com.obdenia.service;

import android.util.Log;

final class ResponseTimeout extends ResponseHandler {

	final LicenseChecker checker;
	final ResultListener listener;
	Runnable timeoutTask;
	
	public ResponseTimeout(final LicenseChecker checker, final ResultListener listener) {
		super();
		this.checker = checker;
		this.listener = listener;
		
		timeoutTask = new TimeoutTask(ResponseTimeout.this);
		
		Log.i("LicenseChecker", "Start monitoring timeout.");
		
		// time out after 10 seconds
		checker.handler.postDelayed(timeoutTask, 10000L);
	}

	/**
	 * Called from async thread.
	 */
	@Override
	public final void onResponse(final int code, final String signedData, final String signature) {
		// Posting moves the response onto the handler's thread, where ResponseRunnable checks that
		// the listener is still pending and clears this timeout.
		checker.handler.post(new ResponseRunnable(ResponseTimeout.this, code, signedData, signature));
		return;
	}

}
