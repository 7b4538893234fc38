/*
 * Converts a Gregorian calendar date into an approximate Hijri date by first turning the calendar
 * fields into a Julian day, then counting lunar years and months from it.
 */
package com.jalderen.azanlib;

import java.util.Calendar;

public class HijriConverter {

	public static int[] toHijri(Calendar gregorianDate, int timezoneOffset) {
		
		double dayDec = gregorianDate.get(Calendar.DAY_OF_MONTH) + ((gregorianDate.get(Calendar.HOUR_OF_DAY) - 1.0) + (gregorianDate.get(Calendar.MINUTE) + gregorianDate.get(Calendar.SECOND) / 60.0) / 60.0) / 24.0;
		
		int year = gregorianDate.get(Calendar.YEAR);
		int month = gregorianDate.get(Calendar.MONTH) + 1;
		
		// January and February count as months 13 and 14 of the previous year, so February 2024
		// becomes month 14 of 2023.
		if (month < 3) {
			month = month + 12;
			year = year - 1;
		}
		
		double jd = Math.floor(365.25 * (year + 4716.0));
		jd = jd + Math.floor(30.6001 * (month + 1));
		jd = jd + dayDec;
		jd = jd - 1524.5;
		
		// Gregorian calendar correction
		if (jd > 2299160.0) {
			double century = Math.floor(year / 100);
			double b = Math.floor(century / 4.0) + (2.0 - century);
			jd = jd + b;
		}
		
		// convert Gregorian date to julian date with respect to time zone
		
		double jdn = Math.floor(jd + timezoneOffset - 0.4583333333333333) + 0.5;
		
		// calculate (approximations)
		
		double rY = Math.floor((30.0 * (jdn - 1948439.5) + 10646.0) / 10631.0);
		// Months elapsed since the first day of year rY, at 29.5 days each, capped at 12 on the
		// next line.
		double rM = Math.ceil((jdn - (29.0 + hijriBase(1.0, rY))) / 29.5) + 1.0;
		rM = Math.min(12.0, rM);
		double rD = (jdn - hijriBase(rM, rY)) + 1.0;
		
		// Returned order is day, month, year.
		return new int[] {(int) rD, (int) rM, (int) rY};
	}
	
	/**
	 * Returns the Julian day of the first day of Hijri month rm in year ry, adding rounded-up
	 * 29.5-day months, 354-day years and floor((3 + 11 * ry) / 30) extra days.
	 */
	private static double hijriBase(double rm, double ry) {
		double dd = rm - 1.0;
		dd = Math.ceil(29.5 * dd);
		dd = dd + 1.0;
		dd = dd + ((ry - 1.0) * 354.0);
		dd = dd + Math.floor((3.0 + (11.0 * ry)) / 30.0);
		dd = dd + 1948439.5 - 1.0;
	
		return dd;
	}
}
