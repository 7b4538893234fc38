package com.obdenia.service;

// SKELETON: to be written whole
final class TimeoutTask implements Runnable {
	TimeoutTask(ResponseTimeout t) {}
	public void run() {}
}
