/*
 * Drives AzanService end to end under Robolectric. Broadcasts pass through MyAzanReceiver, the
 * service intent it starts is run on the service's own worker looper, and the results are read
 * back from the shadowed alarm, notification, widget and wake-lock state. Expected alarms are
 * rebuilt with PrayerTimes from the same stored settings and the current clock, so the checks hold
 * at any time of day.
 */
package com.jalderen.myazan.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.jalderen.azanlib.PrayerTimes;
import com.jalderen.myazan.RawResources;
import com.jalderen.myazan.ViewIds;
import com.jalderen.myazan.app.WakeLocksIntentService;
import com.jalderen.myazan.model.CalculationSettings;
import com.jalderen.myazan.prefs.PrefUtil;
import com.jalderen.myazan.receivers.AllPrayersWidget;
import com.jalderen.myazan.receivers.HijriCalendarWidget;
import com.jalderen.myazan.receivers.MyAzanReceiver;
import com.jalderen.myazan.util.KeyedCache;
import com.jalderen.myazan.util.TimeFormatter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AzanServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Lets MyAzanReceiver take the broadcast and returns the service start it asked for. */
    private Intent broadcast(Intent intent) {
        // Delivery is queued on the main looper, so the receiver only runs once the looper is
        // idled; each call to getNextStartedService takes the oldest start not yet taken, which is
        // why two broadcasts in a row yield their starts in order.
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService();
    }

    /** Runs the intent through AzanService as Android would: create, start, let its worker handle it. */
    private void runService(Intent intent) {
        // startCommand only queues the intent; the worker looper is held in a private field, read
        // by reflection, and idling it is what actually handles the intent.
        AzanService service = Robolectric.buildService(AzanService.class, intent).create().startCommand(0, 1).get();
        shadowOf((Looper) ReflectionHelpers.getField(service, "mServiceLooper")).idle();
    }

    private ShadowAlarmManager.ScheduledAlarm onlyAlarm() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Exactly one alarm must be scheduled, so arming the next prayer twice, or leaving an old
        // alarm in place, fails here.
        assertEquals(1, alarms.getScheduledAlarms().size());
        return alarms.getScheduledAlarms().get(0);
    }

    /**
     * Gives the expected times for today from the same settings the service reads; the array is
     * indexed by prayer id (0 is fajr, 1 shorooq, 2 dohr, 5 isha in these tests).
     */
    private static Calendar[] todaysTimes(CalculationSettings s) {
        return PrayerTimes.computePrayerTimes(s.getLatitude(), s.getLongitude(), s.getAltitude(), Calendar.getInstance(),
                s.getCompMethod(), s.getJuristicMethod(), s.getGmt(), s.getDst(), s.getHighLatMethod(), s.getAdjustments());
    }

    @Test
    public void configChangeRecomputesArmsTheNextAlarmAndFillsTheWidgets() {
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        shadowOf(widgets).bindAppWidgetId(1, new ComponentName(app, MyAzanReceiver.class));
        shadowOf(widgets).bindAppWidgetId(2, new ComponentName(app, AllPrayersWidget.class));
        shadowOf(widgets).bindAppWidgetId(3, new ComponentName(app, HijriCalendarWidget.class));

        // a fresh lock, whatever earlier broadcasts left counted on the shared one
        ReflectionHelpers.setStaticField(WakeLocksIntentService.class, "wakeLockCache", new KeyedCache());
        Intent start = broadcast(new Intent("com.jalderen.myazan.CONFIG_CHANGED"));
        Intent queued = broadcast(new Intent("com.jalderen.myazan.CONFIG_CHANGED"));
        assertEquals("com.jalderen.myazan.COMPUTE_ALL_PRAYERS", start.getAction());
        PowerManager.WakeLock lock = (PowerManager.WakeLock) ((KeyedCache) ReflectionHelpers.getStaticField(
                WakeLocksIntentService.class, "wakeLockCache")).get(MyAzanReceiver.CALLER_NAME + PowerManager.PARTIAL_WAKE_LOCK);
        // Each broadcast takes the lock and each handled intent releases it once: it is still held
        // after the first run and only released after the second, so the lock is counted per
        // request.
        assertTrue(lock.isHeld());
        runService(start);
        assertTrue(lock.isHeld());
        runService(queued);
        assertFalse(lock.isHeld());

        Calendar[] times = assertArmsTheNextPrayer();
        assertEquals("Al Madinah", text(widgets, 1, ViewIds.placeName));
        assertEquals(TimeFormatter.formatTime(app, times[0]), text(widgets, 2, ViewIds.fajrTime));
        assertEquals(TimeFormatter.formatTime(app, times[5]), text(widgets, 2, ViewIds.ishaTime));
        // The Hijri year is checked only by its shape, four digits starting with 14, so the test
        // does not depend on the date.
        assertTrue(text(widgets, 3, ViewIds.islYear).matches("14\\d\\d"));
    }

    /** The only armed alarm is the one the schedule gives for the next prayer; returns today's times. */
    private Calendar[] assertArmsTheNextPrayer() {
        Calendar[] times = todaysTimes(PrefUtil.buildPrayerSettings(app));
        // A result of -1 means every prayer today has passed, and the service must instead arm the
        // midnight alarm that recomputes for tomorrow.
        int next = PrayerTimes.indexOfNextPrayer(times, Calendar.getInstance());
        Intent armed = shadowOf(onlyAlarm().operation).getSavedIntent();
        if (next == -1) {
            assertEquals("com.jalderen.myazan.TOMORROW_MIDNIGHT", armed.getAction());
        } else {
            assertEquals("com.jalderen.myazan.PRAYER_TIME", armed.getAction());
            assertEquals(next, armed.getIntExtra("com.jalderen.myazan.PRAYER_ID", -1));
            // Compared in whole seconds: a prayer at 13:05:30.250 and an alarm at 13:05:30.000
            // both divide to the same second.
            assertEquals(times[next].getTimeInMillis() / 1000, onlyAlarm().triggerAtTime / 1000);
            // The extra keys in these intents are the numeric values of the Calendar field
            // constants, so "11" carries HOUR_OF_DAY.
            assertEquals(times[next].get(Calendar.HOUR_OF_DAY), armed.getIntExtra("11", -1));
        }
        return times;
    }

    private static String text(AppWidgetManager widgets, int id, int view) {
        // Reads the text rendered from the RemoteViews last pushed to that widget id.
        return ((TextView) shadowOf(widgets).getViewFor(id).findViewById(view)).getText().toString();
    }

    /**
     * Builds a prayer alarm dated now plus minuteShift; the date keys follow Calendar's constants
     * (YEAR 1, MONTH 2, DAY_OF_MONTH 5, HOUR_OF_DAY 11, MINUTE 12). With a shift of -1 at 13:05
     * the minute extra is 4, so the alarm looks late.
     */
    private Intent alarmNow(int prayerId, int minuteShift) {
        Calendar now = Calendar.getInstance();
        now.add(Calendar.MINUTE, minuteShift);
        return new Intent("com.jalderen.myazan.PRAYER_TIME")
                .putExtra("com.jalderen.myazan.PRAYER_ID", prayerId)
                .putExtra("1", now.get(Calendar.YEAR)).putExtra("2", now.get(Calendar.MONTH))
                .putExtra("5", now.get(Calendar.DAY_OF_MONTH)).putExtra("11", now.get(Calendar.HOUR_OF_DAY))
                .putExtra("12", now.get(Calendar.MINUTE));
    }

    private Notification notified() {
        // The service posts its prayer notification under id 1; null means nothing was posted.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    @Test
    public void prayerAlarmPostsTheNotificationTheFlagsAskForAndArmsTheNext() throws IOException {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("notif_dohr", 1 | 4).putBoolean("dohr_audio_persistent", true)
                .putBoolean("dohr_audio_when_silent", true).commit();
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);

        runService(broadcast(alarmNow(2, 0)));

        Notification n = notified();
        assertEquals("It's Dohr prayer time", n.tickerText.toString());
        assertNull(n.vibrate);
        assertIconAndSoundLoad(n, RawResources.makkah);
        // The persistent preference shows up as FLAG_INSISTENT, which repeats the sound until the
        // user acts.
        assertTrue((n.flags & Notification.FLAG_INSISTENT) != 0);
        assertEquals(AudioManager.STREAM_ALARM, n.audioStreamType);
        // Besides notifying, handling the alarm must leave exactly one alarm, the next one, armed.
        onlyAlarm();

        // fajr has a bundled sound of its own
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("notif_fajr", 1 | 4).commit();
        // Started directly rather than by broadcast, so only the notification is checked; the
        // alarm count is not.
        runService(alarmNow(0, 0));
        assertIconAndSoundLoad(notified(), RawResources.afasy_fajr);
    }

    /** The notification's icon and sound open from the app's own resources. */
    private void assertIconAndSoundLoad(Notification n, int sound) throws IOException {
        // The small icon must resolve to a drawable from the app's resources, 24 pixels wide.
        assertEquals(24, app.getResources().getDrawable(n.icon).getIntrinsicWidth());
        assertEquals("android.resource://com.jalderen.myazan/" + sound, n.sound.toString());
        // The last segment of the android.resource URI is the raw resource id, so it can be opened
        // directly.
        InputStream in = app.getResources().openRawResource(Integer.parseInt(n.sound.getLastPathSegment()));
        byte[] head = new byte[12];
        assertEquals(12, in.read(head));
        in.close();
        // A WAV file starts with "RIFF" at bytes 0 to 3 and "WAVE" at bytes 8 to 11, so these
        // checks prove the resource is a playable wave file.
        assertEquals("RIFF", new String(head, 0, 4, "US-ASCII"));
        assertEquals("WAVE", new String(head, 8, 4, "US-ASCII"));
    }

    @Test
    public void alarmHandledAfterItsMinutePostsNothingButArmsTheNext() {
        // An alarm for the previous minute is treated as stale: it is dropped silently, but the
        // schedule must still move on to the next prayer.
        runService(broadcast(alarmNow(2, -1)));
        assertNull(notified());
        assertArmsTheNextPrayer();
    }

    @Test
    public void flagDefaultsAndSunriseSilence() {
        // no stored flags: notify and vibrate, no sound
        runService(alarmNow(0, 0));
        assertTrue(notified().vibrate != null);
        assertNull(notified().sound);

        // sunrise never sounds, even with the sound flag
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("notif_shorooq", 7).commit();
        // Prayer id 1 must be named Shorooq in the ticker.
        runService(alarmNow(1, 0));
        assertEquals("It's Shorooq prayer time", notified().tickerText.toString());
        assertNull(notified().sound);
    }

    @Test
    public void beforeFajrTakesYesterdaysIshaWhenItIsStillAhead() {
        // local time 00:xx, and a custom GMT offset that puts Madinah's isha at about 01:30, after midnight
        int offset = (24 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)) % 24;
        TimeZone.setDefault(TimeZone.getTimeZone("GMT" + (offset > 12 ? "-" + (24 - offset) : "+" + offset)));
        // With the default GMT and DST switched off, the times are computed with the 9.5-hour
        // offset regardless of the device zone.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("defaultGmt", false)
                .putString("customGmtSettings", "9.5").putBoolean("defaultDst", false).commit();

        runService(new Intent(app, AzanService.class).setAction("com.jalderen.myazan.COMPUTE_ALL_PRAYERS"));

        Intent armed = shadowOf(onlyAlarm().operation).getSavedIntent();
        // Id 5 is isha: the next alarm comes from the previous day's schedule, ahead of today's
        // fajr, and carries today's day of month, since isha falls after midnight.
        assertEquals(5, armed.getIntExtra("com.jalderen.myazan.PRAYER_ID", -1));
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), armed.getIntExtra("5", -1));
        assertTrue(onlyAlarm().triggerAtTime > System.currentTimeMillis());
    }
}
