package com.obdenia.service;

import android.util.Log;

/**
 * Decides one license check from the response of the licensing service and reports it through
 * allow, dontAllow or applicationError, on the checker's handler thread.
 */
public abstract class ResultListener {

	// response codes of the licensing service
	private static final int LICENSED = 0x0;
	private static final int NOT_LICENSED = 0x1;
	private static final int LICENSED_OLD_KEY = 0x2;
	private static final int ERROR_NOT_MARKET_MANAGED = 0x3;
	private static final int ERROR_SERVER_FAILURE = 0x4;
	private static final int ERROR_OVER_QUOTA = 0x5;
	private static final int ERROR_CONTACTING_SERVER = 0x101;
	private static final int ERROR_INVALID_PACKAGE_NAME = 0x102;
	private static final int ERROR_NON_MATCHING_UID = 0x103;

	/** The package the checker asked about; set by LicenseChecker before the request goes out. */
	String packageName;

	public abstract void allow();

	public abstract void dontAllow();

	public abstract void applicationError();

	final void onResult(long nonce, int code, String signedData, String signature) {
		Log.i("LicenseChecker", "Response code " + code);

		switch (code) {
		case LICENSED:
		case LICENSED_OLD_KEY:
			// signed data: code|nonce|package|versionCode|userId|timestamp
			String[] fields = (signedData != null) ? signedData.split("\\|") : new String[0];
			if (fields.length >= 6 && fields[1].equals(String.valueOf(nonce)) && fields[2].equals(packageName)) {
				allow();
			} else {
				dontAllow();
			}
			break;
		case ERROR_INVALID_PACKAGE_NAME:
		case ERROR_NON_MATCHING_UID:
			applicationError();
			break;
		case NOT_LICENSED:
		case ERROR_NOT_MARKET_MANAGED:
		case ERROR_SERVER_FAILURE:
		case ERROR_OVER_QUOTA:
		case ERROR_CONTACTING_SERVER:
		default:
			// the retry-type server errors, and unknown codes, leave the app unlicensed
			dontAllow();
			break;
		}
	}
}
