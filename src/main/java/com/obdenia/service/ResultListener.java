package com.obdenia.service;

// SKELETON: to be written whole
public abstract class ResultListener {
	void onResult(long nonce, int code, String signedData, String signature) {}
}
