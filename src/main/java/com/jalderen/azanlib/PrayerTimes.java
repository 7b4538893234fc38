/*
 * Computes the six daily prayer times for a place and date from the sun's declination and the
 * equation of time, and offers lookups of which prayer is current or next. computePrayerTimes
 * derives solar noon and hour angles, turns each into a Calendar on the given day through
 * timeAtHours, falls back to applyHighLatitudeRule when an angle is never reached, and then shifts
 * each time by its optional minute offset. The returned array is ordered Fajr, sunrise, Dhuhr,
 * Asr, Maghrib, Isha, which is the order indexOfNextPrayer and indexOfCurrentPrayer rely on.
 */
package com.jalderen.azanlib;

import java.util.Calendar;

public class PrayerTimes {

	/**
	 * A timezoneOffset of -100 or a dstOffset of -10 means take that value from the calendar's
	 * time zone; offsetMinutes must be non-null but may hold fewer than six entries, in which case
	 * the later prayers get no offset.
	 */
	public static Calendar[] computePrayerTimes(double latitude,
			double longitude, double elevation, Calendar calendar,
			CalculationMethod calculationMethod, AsrJuristic asrJuristic,
			double timezoneOffset, double dstOffset,
			HighLatitudeRule highLatitudeRule, int[] offsetMinutes) {

		// compute declination angle of sun and equation of time

		int day = calendar.get(Calendar.DAY_OF_YEAR);

		// Day of year as an angle in radians: day 1 gives about 0.0172 and day 183 about 3.15.
		double yearAngle = 2 * Math.PI * day / 365.25;

		double equationOfTimeMinutes = 229.18
				* (7.5e-05 + 0.001868 * Math.cos(yearAngle) - 0.032077
						* Math.sin(yearAngle) - 0.014615
						* Math.cos(2 * yearAngle) - 0.040849
						* Math.sin(2 * yearAngle));

		double declinationAngleRadians = 0.006918 - 0.399912
				* Math.cos(yearAngle) + 0.070257
				* Math.sin(yearAngle) - 0.006758
				* Math.cos(2 * yearAngle) + 0.000907
				* Math.sin(2 * yearAngle) - 0.002697
				* Math.cos(3 * yearAngle);

		double[] equationOfTimeAndDeclination = { equationOfTimeMinutes,
				(Math.sin(3 * yearAngle) * 0.00148 + declinationAngleRadians)
						* (180.0 / Math.PI) };

		// The raw offset is in milliseconds, so 3,600,000 becomes 1.0 hour.
		timezoneOffset = timezoneOffset == -100.0 ? calendar.getTimeZone()
				.getRawOffset()
				/ (1000.0 * 60 * 60)
				: timezoneOffset;

		// The zone's DST savings count only when the calendar's instant falls in daylight time;
		// otherwise the DST part is zero.
		dstOffset = dstOffset == -10.0 ? (calendar.getTimeZone()
				.inDaylightTime(calendar.getTime()) ? (calendar.getTimeZone()
				.getDSTSavings() / (1000.0 * 60 * 60))
				: 0) : dstOffset;

		double preciseTimezoneOffset = timezoneOffset + dstOffset;

		// Each hour of offset is 15 degrees of longitude; with UTC+1, longitude 10 and a zero
		// equation of time, noon is (15 - 10) / 15 + 12 = 12.33, about 12:20.
		double timezoneMeridian = preciseTimezoneOffset * 15;

		double sunDeclinationAngle = equationOfTimeAndDeclination[1];

		double equationOfTime = equationOfTimeAndDeclination[0];

		// These two products feed every hour-angle formula below; Math.acos returns NaN when its
		// argument leaves [-1, 1], which is how an angle the sun never reaches shows up.
		double cosLatDecl = Math.cos(Math.toRadians(latitude))
				* Math.cos(Math.toRadians(sunDeclinationAngle));

		double sinLatDecl = Math.sin(Math.toRadians(latitude))
				* Math.sin(Math.toRadians(sunDeclinationAngle));

		// compute prayer times

		// Zuhr (solar noon)

		double noon = (timezoneMeridian - longitude) / 15.0 + 12.0
				- equationOfTime / 60.0;

		// Sunrise / Sunset hour angle

		double sunHourAngle = (1.0 / 15.0)
				* Math.acos((Math.sin(Math.toRadians(-0.8333 - 0.0347
						* Math.pow(elevation, 0.5))) - sinLatDecl)
						/ cosLatDecl) * (180.0 / Math.PI);

		// Fajr hour angle

		double fajrHourAngle = Math.toDegrees((1.0 / 15.0)
				* Math.acos((-Math.sin(Math.toRadians(calculationMethod
						.getFajrAngle())) - sinLatDecl) / cosLatDecl));

		// Asr hour angle

		boolean hanafi = asrJuristic.getCode().equals(
				AsrJuristic.HANAFI.getCode());

		// The Asr sun altitude is atan(1 / (factor + tan|latitude - declination|)), with factor 2
		// for Hanafi and 1 otherwise; the result is converted from an angle to hours.
		double asrHourAngle = Math.acos((Math.sin(Math.atan(1.0 / (Math
				.tan(Math.toRadians(Math.abs(latitude - sunDeclinationAngle))) + (hanafi ? 2
				: 1)))) - sinLatDecl)
				/ cosLatDecl)
				* (1.0 / 15.0) * (180.0 / Math.PI);

		double sunrise = noon - sunHourAngle;
		double sunset = noon + sunHourAngle;
		// The night is whatever remains of 24 hours after daylight, so sunrise at 6 and sunset at
		// 20 give 10 hours.
		double nightLength = 24.0 - (sunset - sunrise);

		// Fajr

		Calendar tSubh;

		if (Double.isNaN(fajrHourAngle)) {
			// the sun never reaches the fajr angle, use the high latitude rule
			tSubh = timeAtHours(calendar, applyHighLatitudeRule(
					highLatitudeRule, fajrHourAngle, sunrise, nightLength,
					calculationMethod.getFajrAngle(), false));
		} else {
			tSubh = timeAtHours(calendar, noon - fajrHourAngle);
		}

		// Sunrise

		Calendar tRise = timeAtHours(calendar, sunrise);

		// Zuhr

		Calendar tDuhr = timeAtHours(calendar, noon);

		// Asr

		Calendar tAsr = timeAtHours(calendar, noon + asrHourAngle);

		// Maghrib (Same As Sunset)

		Calendar tSet = timeAtHours(calendar, sunset);

		// Isha

		Calendar tIsha;

		// When isIshaAngleBased is false, the Isha value is read as minutes after sunset, so 90
		// places Isha 1.5 hours after sunset.
		if (calculationMethod.isIshaAngleBased()) {
			double ishaHourAngle = Math.toDegrees((1.0 / 15.0)
					* Math.acos((-Math.sin(Math.toRadians(calculationMethod
							.getIshaAngle())) - sinLatDecl) / cosLatDecl));
			if (Double.isNaN(ishaHourAngle)) {
				// the sun never reaches the isha angle, use the high latitude rule
				tIsha = timeAtHours(calendar, applyHighLatitudeRule(
						highLatitudeRule, ishaHourAngle, sunset, nightLength,
						calculationMethod.getIshaAngle(), true));
			} else {
				tIsha = timeAtHours(calendar, noon + ishaHourAngle);
			}
		} else {
			// fixed number of minutes after sunset
			tIsha = timeAtHours(calendar,
					calculationMethod.getIshaAngle() / 60.0 + sunset);
		}

		// Offset Rule

		if (tSubh != null && offsetMinutes.length > 0) {
			// Offset i shifts the i-th entry of the returned array; Calendar.add lets a shift
			// cross midnight.
			tSubh.add(Calendar.MINUTE, offsetMinutes[0]);
		}
		if (tRise != null && offsetMinutes.length >= 2) {
			tRise.add(Calendar.MINUTE, offsetMinutes[1]);
		}
		if (tDuhr != null && offsetMinutes.length >= 3) {
			tDuhr.add(Calendar.MINUTE, offsetMinutes[2]);
		}
		if (tAsr != null && offsetMinutes.length >= 4) {
			tAsr.add(Calendar.MINUTE, offsetMinutes[3]);
		}
		if (tSet != null && offsetMinutes.length >= 5) {
			tSet.add(Calendar.MINUTE, offsetMinutes[4]);
		}
		if (tIsha != null && offsetMinutes.length >= 6) {
			tIsha.add(Calendar.MINUTE, offsetMinutes[5]);
		}

		return new Calendar[] { tSubh, tRise, tDuhr, tAsr, tSet, tIsha };
	}

	/**
	 * Moves base by a share of the night: half by default, one seventh for ONE_SEVENTH and
	 * angle/60 for ANGLE_BASED, backwards from sunrise for Fajr and forwards from sunset for Isha.
	 * For an 18 degree angle and a 10 hour night, ANGLE_BASED gives 0.3 × 10 = 3 hours before
	 * sunrise.
	 */
	private static double applyHighLatitudeRule(
			HighLatitudeRule highLatitudeRule, double hourAngle,
			double base, double nightLength, double fajrOrIshaAngle,
			boolean isIsha) {

		// A real hour angle is returned unchanged, so the rule replaces only NaN.
		if (Double.isNaN(hourAngle)) {

			// Different Rules, default 1.0/2.0

			double portion = 0.5;

			// Rules are compared by code string; MIDDLE_NIGHT and any other rule keep the 0.5
			// portion.
			if (highLatitudeRule.code.equals(
					HighLatitudeRule.ONE_SEVENTH.code)) {
				portion = 1.0 / 7;
			} else if (highLatitudeRule.code.equals(
					HighLatitudeRule.ANGLE_BASED.code)) {
				portion = fajrOrIshaAngle / 60.0;
			}

			double diff = portion * nightLength;

			hourAngle = base + (!isIsha ? -diff : diff);
		}

		return hourAngle;
	}

	/**
	 * Adds whole hours, then whole minutes, to the start of baseCalendar's day; seconds are
	 * dropped, so 5.755 gives 05:45. Values of 24 or more roll into the next day, and negative
	 * values into the previous one: -0.25 gives 23:45 of the day before.
	 */
	private static Calendar timeAtHours(Calendar baseCalendar, double hours) {

		Calendar tPrayer = startOfDay(baseCalendar);
		tPrayer.add(Calendar.HOUR_OF_DAY, (int) Math.floor(hours));
		tPrayer.add(Calendar.MINUTE,
				(int) Math.floor((hours - Math.floor(hours)) * 60));

		return tPrayer;
	}

	/**
	 * Works on a clone, so the caller's calendar is unchanged; both HOUR and HOUR_OF_DAY are
	 * cleared so the result is midnight whatever the AM/PM state.
	 */
	public static Calendar startOfDay(Calendar calendar) {
		Calendar date = (Calendar) calendar.clone();
		date.set(Calendar.HOUR, 0);
		date.set(Calendar.HOUR_OF_DAY, 0);
		date.set(Calendar.MINUTE, 0);
		date.set(Calendar.SECOND, 0);
		date.set(Calendar.MILLISECOND, 0);

		return date;
	}

	/**
	 * Returns the index of the first of the six times strictly after calendar, or -1 when the
	 * array is null or every time has passed; entries 0 to 5 must be non-null.
	 */
	public static int indexOfNextPrayer(Calendar[] prayerTimes,
			Calendar calendar) {
		if (prayerTimes != null) {
			for (int i = 0; i <= 5; i++) {
				if (prayerTimes[i].after(calendar)) {
					return i;
				}
			}
		}
		return -1;
	}

	public static int indexOfCurrentPrayer(Calendar[] prayerTimes,
			Calendar calendar) {

		if (prayerTimes != null && calendar != null) {
			// Looks for the interval [times[i-1], times[i]) that holds calendar, so a moment
			// between Dhuhr and Asr returns 2.
			for (int i = 1; i <= 5; i++) {
				if (calendar.equals(prayerTimes[i - 1])
						|| (calendar.after(prayerTimes[i - 1]) && calendar
								.before(prayerTimes[i]))) {
					return (i - 1);
				}
			}
			// At or after Isha counts as Isha (5); a moment before Fajr falls through to -1.
			if (calendar.equals(prayerTimes[5])
					|| calendar.after(prayerTimes[5])) {
				return 5;
			}
		}
		return -1;
	}

}
