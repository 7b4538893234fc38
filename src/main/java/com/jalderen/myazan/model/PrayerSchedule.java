/*
 * Holds an array of Calendar times plus an index and an offset, both -1 until set; setTimes keeps
 * the given array, not a copy.
 */
package com.jalderen.myazan.model;

import java.util.Calendar;

public final class PrayerSchedule {

	private Calendar[] times;
	private int index = -1;
	private int offset = -1;
	
	public final Calendar[] getTimes() {
		return times;
	}
	public final void setTimes(Calendar[] times) {
		this.times = times;
	}
	public final int getIndex() {
		return index;
	}
	public final void setIndex(int index) {
		this.index = index;
	}
	public final int getOffset() {
		return offset;
	}
	public final void setOffset(int offset) {
		this.offset = offset;
	}
}
