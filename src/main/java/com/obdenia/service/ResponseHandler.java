package com.obdenia.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The callback binder handed to the licensing service: reads its answer (response code, signed
 * data, signature) and passes it to onResponse.
 */
abstract class ResponseHandler extends Binder implements LicenseCallback {

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		if (code == IBinder.FIRST_CALL_TRANSACTION) {
			// written by the service in this order, after the listener's interface token
			data.enforceInterface("com.android.vending.licensing.ILicenseResultListener");
			onResponse(data.readInt(), data.readString(), data.readString());
			return true;
		}
		return super.onTransact(code, data, reply, flags);
	}
}
