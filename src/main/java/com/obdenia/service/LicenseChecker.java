package com.obdenia.service;

import android.os.Handler;
import java.util.Set;

// SKELETON: to be written whole
public class LicenseChecker {
	Handler handler;
	long nonce;
	Set<ResultListener> pendingListeners;
	void finishCheck(ResultListener l) {}
}
