package com.jalderen.myazan.util;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Calendar;

/**
 * Formats a prayer time as the device's clock shows time (12 or 24 hours).
 */
public class TimeFormatter {

	/** An empty string for a null time. */
	public static String formatTime(Context context, Calendar time) {
		if (time == null) {
			return "";
		}
		java.text.DateFormat format = DateFormat.getTimeFormat(context);
		format.setTimeZone(time.getTimeZone());
		return format.format(time.getTime());
	}
}
