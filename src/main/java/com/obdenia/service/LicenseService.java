package com.obdenia.service;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The Market application's LicensingService, as seen through its binder.
 */
interface LicenseService extends IInterface {
	void checkLicense(long nonce, String packageName, LicenseCallback licenseCallback) throws RemoteException;
}
