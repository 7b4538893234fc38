package com.obdenia.service;

import android.os.Binder;
import android.os.IBinder;

// SKELETON: to be written whole
abstract class ResponseHandler extends Binder implements LicenseCallback {
	public IBinder asBinder() { return this; }
	public abstract void onResponse(int code, String signedData, String signature);
}
