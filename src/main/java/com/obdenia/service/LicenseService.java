package com.obdenia.service;

import android.os.IInterface;
import android.os.RemoteException;

// SKELETON: to be written whole
interface LicenseService extends IInterface {
	void checkLicense(long nonce, String packageName, LicenseCallback licenseCallback) throws RemoteException;
}
