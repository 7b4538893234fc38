/*
 * Checks the prayer-time calculation and the Hijri converter on fixed days and places. Most checks
 * compare the six returned times, indexes 0 to 5, as minute gaps rather than as clock times. The
 * helpers build a noon calendar in a given zone and compute times for one fixed place. Each test
 * then changes only the method, the juristic rule, the offsets or the high-latitude rule, and
 * reads how the gaps move.
 */
package com.jalderen.azanlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class PrayerTimesTest {

    /**
     * The constructor fills in the current time; clear() drops all of it, milliseconds included,
     * so two calls for the same day and zone give equal instants.
     */
    private static Calendar day(int year, int month, int date, String zone) {
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone(zone));
        calendar.clear();
        calendar.set(year, month, date, 12, 0, 0);
        return calendar;
    }

    /**
     * Whole minutes from one time to the other. The result is negative when to comes first, and
     * integer division truncates toward zero, so a gap of 90.9 minutes reads as 90.
     */
    private static long minutes(Calendar from, Calendar to) {
        return (to.getTimeInMillis() - from.getTimeInMillis()) / 60000;
    }

    /**
     * Times for the place at 21.426, 39.838 on one fixed day in GMT+3, with 3 and 0 passed as the
     * gmt and dst values and the angle-based high-latitude rule; offsets holds one minute
     * adjustment per time.
     */
    private static Calendar[] makkah(CalculationMethod method, AsrJuristic juristic, int[] offsets) {
        return PrayerTimes.computePrayerTimes(21.426, 39.838, 0, day(2024, Calendar.MARCH, 11, "GMT+3"), method, juristic,
                3, 0, HighLatitudeRule.ANGLE_BASED, offsets);
    }

    @Test
    public void minutesBasedIshaHanafiAsrAndOffsets() {
        // With this method isha is a fixed 90 minutes after maghrib (index 4 to 5). The other
        // checks only bound the gaps: fajr to sunrise is above an hour and dohr to maghrib above
        // five hours.
        Calendar[] plain = makkah(CalculationMethod.UMM_AL_QURA, AsrJuristic.STANDARD, new int[6]);
        assertEquals(90, minutes(plain[4], plain[5]));
        assertTrue(minutes(plain[0], plain[1]) > 60 && minutes(plain[2], plain[4]) > 5 * 60);

        Calendar[] hanafi = makkah(CalculationMethod.UMM_AL_QURA, AsrJuristic.HANAFI, new int[6]);
        // The Hanafi rule waits for a longer shadow, so its asr (index 3) comes more than half an
        // hour after the standard one.
        assertTrue(minutes(plain[3], hanafi[3]) > 30);

        // Each offset shifts its own time by that many minutes, so time n moves by n - 3: index 0
        // by -3 and index 5 by +2.
        Calendar[] moved = makkah(CalculationMethod.UMM_AL_QURA, AsrJuristic.STANDARD, new int[] { -3, -2, -1, 0, 1, 2 });
        for (int n = 0; n < 6; n++) {
            assertEquals(n - 3, minutes(plain[n], moved[n]));
        }
    }

    @Test
    public void highLatitudeRuleTakesItsPortionOfTheNight() {
        // Stockholm at midsummer: the sun never reaches the fajr and isha angles
        Calendar[] t = PrayerTimes.computePrayerTimes(59.33, 18.07, 0, day(2024, Calendar.JUNE, 21, "GMT+2"),
                CalculationMethod.MUSLIM_WORLD_LEAGUE, AsrJuristic.STANDARD, 2, 0, HighLatitudeRule.ONE_SEVENTH, new int[6]);
        // The night is the 24 hours minus sunrise to maghrib. ONE_SEVENTH puts fajr a seventh of
        // it before sunrise and isha a seventh after maghrib; the delta of 1 absorbs rounding.
        long night = 24 * 60 - minutes(t[1], t[4]);
        assertEquals(night / 7, minutes(t[0], t[1]), 1);
        assertEquals(night / 7, minutes(t[4], t[5]), 1);

        // on UTC, half the night before sunrise falls before midnight
        t = PrayerTimes.computePrayerTimes(59.33, 18.07, 0, day(2024, Calendar.JUNE, 21, "UTC"),
                CalculationMethod.MUSLIM_WORLD_LEAGUE, AsrJuristic.STANDARD, 0, 0, HighLatitudeRule.MIDDLE_NIGHT, new int[6]);
        // MIDDLE_NIGHT puts fajr half the night before sunrise. In UTC this reaches back past
        // midnight, so fajr falls on day 20, the day before.
        night = 24 * 60 - minutes(t[1], t[4]);
        assertEquals(20, t[0].get(Calendar.DAY_OF_MONTH));
        assertEquals(night / 2, minutes(t[0], t[1]), 1);
    }

    @Test
    public void currentAndNextPrayerIndices() {
        // indexOfCurrentPrayer returns the last time not after the instant, or -1 before fajr.
        // indexOfNextPrayer returns the first time after it, or -1 after isha. At exactly dohr's
        // instant dohr is current and asr is next, so an equal time counts as reached.
        Calendar[] t = makkah(CalculationMethod.MUSLIM_WORLD_LEAGUE, AsrJuristic.STANDARD, new int[6]);
        Calendar beforeFajr = (Calendar) t[0].clone();
        beforeFajr.add(Calendar.MINUTE, -1);
        assertEquals(-1, PrayerTimes.indexOfCurrentPrayer(t, beforeFajr));
        assertEquals(0, PrayerTimes.indexOfNextPrayer(t, beforeFajr));
        assertEquals(2, PrayerTimes.indexOfCurrentPrayer(t, (Calendar) t[2].clone()));
        assertEquals(3, PrayerTimes.indexOfNextPrayer(t, (Calendar) t[2].clone()));
        Calendar afterIsha = (Calendar) t[5].clone();
        afterIsha.add(Calendar.MINUTE, 1);
        assertEquals(5, PrayerTimes.indexOfCurrentPrayer(t, afterIsha));
        assertEquals(-1, PrayerTimes.indexOfNextPrayer(t, afterIsha));
    }

    @Test
    public void hijriDatesAndDayAdjustment() {
        // Results are day, month and year. The adjustment adds whole days to the converted date: 0
        // gives day 1 of month 9 and 1 gives day 2 of the same month and year.
        assertArrayEquals(new int[] { 1, 1, 1445 }, HijriConverter.toHijri(day(2023, Calendar.JULY, 19, "UTC"), 0));
        assertArrayEquals(new int[] { 1, 9, 1445 }, HijriConverter.toHijri(day(2024, Calendar.MARCH, 11, "UTC"), 0));
        assertArrayEquals(new int[] { 2, 9, 1445 }, HijriConverter.toHijri(day(2024, Calendar.MARCH, 11, "UTC"), 1));
    }
}
