package com.obdenia.service;

import android.os.IInterface;

/**
 * The callback binder through which the licensing service answers one check.
 */
interface LicenseCallback extends IInterface {
	void onResponse(int code, String signedData, String signature);
}
