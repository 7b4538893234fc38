package com.obdenia.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

/**
 * Checks the license through the Market application's LicensingService. Responses and timeouts
 * are handled on handler, a thread of its own; listeners hear the result there.
 */
public class LicenseChecker implements ServiceConnection {

	private static final SecureRandom RANDOM = new SecureRandom();

	private final Context context;
	final Handler handler;
	long nonce;
	final Set<ResultListener> pendingListeners = Collections.synchronizedSet(new HashSet<ResultListener>());
	// checks waiting for the service to be bound
	private final Queue<ResultListener> queuedListeners = new LinkedList<ResultListener>();
	private LicenseService service;

	public LicenseChecker(final Context context) {
		super();
		this.context = context;

		HandlerThread thread = new HandlerThread("LicenseChecker");
		thread.start();
		handler = new Handler(thread.getLooper());
	}

	public synchronized void checkAccess(final ResultListener listener) {
		listener.packageName = context.getPackageName();

		if (service != null) {
			runCheck(listener);
			return;
		}
		queuedListeners.offer(listener);
		// bind once for all the checks that queue up before the service connects
		if (queuedListeners.size() == 1) {
			Log.i("LicenseChecker", "Binding to licensing service.");
			Intent intent = new Intent("com.android.vending.licensing.ILicensingService");
			intent.setPackage("com.android.vending");
			if (!context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
				Log.i("LicenseChecker", "Could not bind to service.");
				queuedListeners.clear();
				listener.dontAllow();
			}
		}
	}

	private void runCheck(final ResultListener listener) {
		nonce = RANDOM.nextLong();
		pendingListeners.add(listener);
		try {
			service.checkLicense(nonce, listener.packageName, new ResponseTimeout(this, listener));
		} catch (RemoteException e) {
			Log.i("LicenseChecker", "Could not call the service.", e);
			listener.dontAllow();
			finishCheck(listener);
		}
	}

	/**
	 * Ends the check of listener; unbinds the service when no check is pending.
	 */
	synchronized void finishCheck(final ResultListener listener) {
		pendingListeners.remove(listener);
		if (pendingListeners.isEmpty() && queuedListeners.isEmpty()) {
			unbind();
		}
	}

	private void unbind() {
		if (service != null) {
			context.unbindService(this);
			service = null;
		}
	}

	@Override
	public synchronized void onServiceConnected(final ComponentName name, final IBinder binder) {
		service = new LicenseServiceProxy(binder);
		while (!queuedListeners.isEmpty()) {
			runCheck(queuedListeners.poll());
		}
	}

	@Override
	public synchronized void onServiceDisconnected(final ComponentName name) {
		Log.i("LicenseChecker", "Service unexpectedly disconnected.");
		service = null;
	}

	/**
	 * Unbinds the service and stops the handler thread; pending checks get no result.
	 */
	public synchronized void onDestroy() {
		unbind();
		handler.getLooper().quit();
	}
}
