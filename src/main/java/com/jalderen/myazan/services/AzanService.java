/*
 * Turns the saved calculation settings into the day's six prayer times, keeps one alarm pending
 * for the next event, and posts a notification when a prayer alarm arrives. handleIntent is the
 * entry point. A COMPUTE_ALL_PRAYERS intent recomputes and reschedules. A PRAYER_TIME intent first
 * checks its date extras against the current minute, may notify, then recomputes and reschedules.
 * Every recompute goes through scheduleNextAlarm and computeSchedule, and the result is pushed to
 * three kinds of home-screen widget and to any registered listeners. onCreate must run before any
 * alarm is set, because scheduleAlarm uses the alarm manager that onCreate fetches.
 */
package com.jalderen.myazan.services;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.jalderen.azanlib.HijriConverter;
import com.jalderen.azanlib.PrayerTimes;
import com.jalderen.myazan.AzanActivity;
import com.jalderen.myazan.DrawableRes;
import com.jalderen.myazan.ArrayRes;
import com.jalderen.myazan.Layouts;
import com.jalderen.myazan.RawResources;
import com.jalderen.myazan.StringResourceIds;
import com.jalderen.myazan.ViewIds;
import com.jalderen.myazan.model.CalculationSettings;
import com.jalderen.myazan.model.PrayerSchedule;
import com.jalderen.myazan.app.WakeLocksIntentService;
import com.jalderen.myazan.prefs.PrefUtil;
import com.jalderen.myazan.receivers.AllPrayersWidget;
import com.jalderen.myazan.receivers.HijriCalendarWidget;
import com.jalderen.myazan.receivers.MyAzanReceiver;
import com.jalderen.myazan.util.TimeFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

/**
 * Schedule arrays use slots 0 to 5 for fajr, shorooq, dohr, asr, maghreb and isha, matching
 * getPrayerName and the all-prayers widget. index is the current prayer and offset the next one,
 * and -1 means none.
 */
public class AzanService extends WakeLocksIntentService implements PrayerScheduleSource {
    
    public static final String TAG = AzanService.class.getSimpleName();
    
    /**
     * Created in onCreate and returned to every bound client. It keeps only a weak reference back
     * to this service.
     */
    private ServiceBinder binder;
    
    /**
     * Fetched in onCreate. scheduleAlarm dereferences it without a check, so alarms can only be
     * set after creation.
     */
    private AlarmManager alarmManager = null;
    
    /**
     * Created lazily on the first non-null addListener call, so it stays null until then and every
     * reader checks for null first. Duplicates are kept, so a listener added twice is called
     * twice.
     */
    private ArrayList<PrayerScheduleListener> listeners = null;
    
    @Override
    public final void addListener(PrayerScheduleListener l) {
        // A null listener is ignored and never gets onAttached.
        if (l != null) {
            if (listeners == null)
                listeners = new ArrayList<PrayerScheduleListener>();
            listeners.add(l);
            // onAttached runs synchronously on the caller's thread, after the listener is already
            // in the list.
            l.onAttached();
        }
    }
    
    /**
     * Refreshes the widgets first, then fires onPrayerTimesChanged on each non-null listener in
     * the order they were added. A compute request uses onPrayerTimesComputed instead of this
     * path.
     */
    private void notifyPrayerTimes(CalculationSettings settings, Calendar[] calendars,
            int index, int offset) {
        this.updateWidgets(settings, calendars, index, offset);
        if ((listeners == null) || (listeners.isEmpty()))
            return;
        Iterator<PrayerScheduleListener> it = listeners.iterator();
        while (it.hasNext()) {
            PrayerScheduleListener l = it.next();
            if (l != null) {
                l.onPrayerTimesChanged(calendars, index, offset);
            }
        }
    }
    
    /**
     * Fills the single-prayer widgets with one prayer's name, time and place. Offset wins over
     * index. With index 2 and offset 3 the widget shows asr. With offset -1 it falls back to the
     * current prayer. With both at -1 these widgets keep their last content. The all-prayers and
     * Hijri widgets are refreshed afterwards in every case.
     */
    private void updateWidgets(CalculationSettings settings, Calendar[] calendars, int index, int offset) {
        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        ComponentName widgetProvider = new ComponentName(this, MyAzanReceiver.class);
        int[] widgetIds = manager.getAppWidgetIds(widgetProvider);
        int prayerId = -1;
        if (index != -1)
            prayerId = index;
        if (offset != -1)
            prayerId = offset;
        if (prayerId != -1) {
            String prayerName = this.getPrayerName(prayerId);
            // When no widget of this kind is placed, the id array is empty and the loop does
            // nothing.
            for (int widgetId : widgetIds) {
                PendingIntent pIntent = createAzanIntent();
                RemoteViews remoteViews = new RemoteViews(this.getPackageName(),
                        Layouts.widget);
                remoteViews.setTextViewText(ViewIds.prayerName, prayerName);
                remoteViews.setTextViewText(ViewIds.prayerTime,
                        TimeFormatter.formatTime(this, calendars[prayerId]));
                remoteViews.setTextViewText(ViewIds.placeName, settings != null ? settings.getPlaceName() : "");
                remoteViews.setOnClickPendingIntent(ViewIds.widget, pIntent);
                manager.updateAppWidget(widgetId, remoteViews);
            }
        }
        this.updateAllPrayersWidget(settings, calendars, index, offset);
        this.updateHijriWidget(settings);
    }

    /**
     * Shows today's Hijri date, shifted by the saved day adjustment. The date comes from the clock
     * at call time, not from the schedule arrays. toHijri's result is read as day, month, year in
     * that order.
     */
    private void updateHijriWidget(CalculationSettings settings) {
        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        ComponentName widgetProvider = new ComponentName(this, HijriCalendarWidget.class);
        int[] widgetIds = manager.getAppWidgetIds(widgetProvider);
        for (int widgetId : widgetIds) {
            PendingIntent pIntent = createAzanIntent();
            RemoteViews remoteViews = new RemoteViews(this.getPackageName(),
                    Layouts.widget_calendar);
            int[] islCal = HijriConverter.toHijri(Calendar.getInstance(), 
                    settings.getIslamicDayAdjustment());
            int day = islCal[0];
            int month = islCal[1];
            int year = islCal[2];
            
            remoteViews.setTextViewText(ViewIds.islMonth, 
                    this.getResources().getStringArray(ArrayRes.islamic_months)[month - 1]);
            remoteViews.setTextViewText(ViewIds.islDay, day + "");
            remoteViews.setTextViewText(ViewIds.islYear, year + "");
            remoteViews.setOnClickPendingIntent(ViewIds.widget, pIntent);
            manager.updateAppWidget(widgetId, remoteViews);
        }
    }

    /**
     * Renders all six times, with one prayer in white and the rest in dark gray. Offset is checked
     * first and index only when offset is -1, which is the same choice updateWidgets makes. If
     * both are -1 the method returns and the widgets keep their last content. The calendars array
     * must hold at least six entries.
     */
    private void updateAllPrayersWidget(CalculationSettings settings, Calendar[] calendars, int index,
            int offset) {
        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        ComponentName widgetProvider = new ComponentName(this, AllPrayersWidget.class);
        int[] widgetIds = manager.getAppWidgetIds(widgetProvider);
        int prayerId = -1;
        if (offset != -1)
            prayerId = offset;
        else if (index != -1)
            prayerId = index;
        if (prayerId == -1)
            return;
        for (int widgetId : widgetIds) {
            PendingIntent pIntent = createAzanIntent();
            RemoteViews remoteViews = new RemoteViews(this.getPackageName(),
                    Layouts.widget_all_prayers);
            remoteViews.setTextViewText(ViewIds.fajrTime, TimeFormatter.formatTime(this, calendars[0]));
            // Each block sets one prayer's time and colors it by comparing its slot with prayerId.
            // After isha, with offset -1 and index 5, only isha is white.
            if (prayerId == 0)
                setPrayerColors(remoteViews, ViewIds.fajr, ViewIds.fajrTime, Color.WHITE);
            else
                setPrayerColors(remoteViews, ViewIds.fajr, ViewIds.fajrTime, Color.DKGRAY);
            remoteViews.setTextViewText(ViewIds.shorooqTime, TimeFormatter.formatTime(this, calendars[1]));
            if (prayerId == 1)
                setPrayerColors(remoteViews, ViewIds.shorooq, ViewIds.shorooqTime, Color.WHITE);
            else
                setPrayerColors(remoteViews, ViewIds.shorooq, ViewIds.shorooqTime, Color.DKGRAY);
            remoteViews.setTextViewText(ViewIds.dohrTime, TimeFormatter.formatTime(this, calendars[2]));
            if (prayerId == 2)
                setPrayerColors(remoteViews, ViewIds.dohr, ViewIds.dohrTime, Color.WHITE);
            else
                setPrayerColors(remoteViews, ViewIds.dohr, ViewIds.dohrTime, Color.DKGRAY);
            remoteViews.setTextViewText(ViewIds.asrTime, TimeFormatter.formatTime(this, calendars[3]));
            if (prayerId == 3)
                setPrayerColors(remoteViews, ViewIds.asr, ViewIds.asrTime, Color.WHITE);
            else
                setPrayerColors(remoteViews, ViewIds.asr, ViewIds.asrTime, Color.DKGRAY);
            remoteViews.setTextViewText(ViewIds.maghrebTime, TimeFormatter.formatTime(this, calendars[4]));
            if (prayerId == 4)
                setPrayerColors(remoteViews, ViewIds.maghreb, ViewIds.maghrebTime, Color.WHITE);
            else
                setPrayerColors(remoteViews, ViewIds.maghreb, ViewIds.maghrebTime, Color.DKGRAY);
            remoteViews.setTextViewText(ViewIds.ishaTime, TimeFormatter.formatTime(this, calendars[5]));
            if (prayerId == 5)
                setPrayerColors(remoteViews, ViewIds.isha, ViewIds.ishaTime, Color.WHITE);
            else
                setPrayerColors(remoteViews, ViewIds.isha, ViewIds.ishaTime, Color.DKGRAY);
            remoteViews.setTextViewText(ViewIds.placeName, settings != null ? settings.getPlaceName() : "");
            remoteViews.setOnClickPendingIntent(ViewIds.widget, pIntent);
            manager.updateAppWidget(widgetId, remoteViews);
        }
    }

    /**
     * Applies the same color to a prayer's label and its time so the pair stays in step.
     */
    private static void setPrayerColors(RemoteViews remoteViews, int prayer, int prayerTime, 
            int color) {
        remoteViews.setTextColor(prayer, color);
        remoteViews.setTextColor(prayerTime, color);
    }

    /**
     * Removes only the first equal entry, so a listener added twice stays registered once. Before
     * any add the list is null and nothing happens.
     */
    @Override
    public final void removeListener(PrayerScheduleListener l) {
        if (listeners != null) 
            listeners.remove(l);
    }

    /**
     * Android calls onCreate before the service handles intents or is bound, so both fields are
     * ready for later use.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        this.binder = new ServiceBinder(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    public AzanService() {
        super(TAG);
    }

    /**
     * Intents that fail MyAzanReceiver.hasAction are dropped. A COMPUTE_ALL_PRAYERS request
     * returns once it has a schedule. If none can be computed, it falls through, matches no other
     * action, and ends without touching widgets or listeners.
     */
    @Override
    public final void handleIntent(Intent intent) {
        if (!MyAzanReceiver.hasAction(intent))
            return;
        
        if ("com.jalderen.myazan.COMPUTE_ALL_PRAYERS".equals(intent.getAction())) {
            final CalculationSettings settings = PrefUtil.buildPrayerSettings(this);
            PrayerSchedule schedule = scheduleNextAlarm(settings);
            if (schedule != null && schedule.getTimes() != null) {
                Calendar[] calendars = schedule.getTimes();
                int index = schedule.getIndex();
                int offset = schedule.getOffset();
                // Calls updateWidgets and the listeners directly instead of notifyPrayerTimes, so
                // listeners get onPrayerTimesComputed here rather than onPrayerTimesChanged.
                this.updateWidgets(settings, calendars, index, offset);
                
                if ((listeners != null) && (!listeners.isEmpty())) {
                    Iterator<PrayerScheduleListener> it = listeners.iterator();
                    while (it.hasNext()) {
                        PrayerScheduleListener l = it.next();
                        if (l != null)
                            l.onPrayerTimesComputed(calendars, index, offset);
                    }
                }
                return;
            }
        }

        if ("com.jalderen.myazan.PRAYER_TIME".equals(intent.getAction())) {
            // check date
            int year = intent.getIntExtra("1", -1);
            int month = intent.getIntExtra("2", -1);
            int day = intent.getIntExtra("5", -1);
            int hour = intent.getIntExtra("11", -1);
            int minute = intent.getIntExtra("12", -1);
            Calendar cal = Calendar.getInstance();
            // The match is to the minute. An alarm handled in a later minute posts nothing, but
            // still sets the next alarm.
            boolean isSameDay = cal.get(Calendar.YEAR) == year 
                    && cal.get(Calendar.MONTH) == month
                    && cal.get(Calendar.DATE) == day
                    && cal.get(Calendar.HOUR_OF_DAY) == hour
                    && cal.get(Calendar.MINUTE) == minute;
            if (isSameDay) {
                // notify user
                final int PRAYER_NOTIFICATION_ID = 1;
                // Without a prayer id nothing is posted, but the next alarm is still scheduled
                // below.
                int prayerId = intent.getIntExtra("com.jalderen.myazan.PRAYER_ID", -1);
                if (prayerId != -1) {
                    String prayerName = getPrayerName(prayerId);
                    if (prayerName == null)
                        prayerName = "";
                    SharedPreferences prefs = 
                            PreferenceManager.getDefaultSharedPreferences(this);
                    // One saved int per prayer holds three bits: 1 shows the notification, 2
                    // vibrates, 4 plays sound. Each read passes its own default, so with nothing
                    // saved the notification shows and vibrates but stays silent. Once a value is
                    // saved, all three checks read that same value.
                    String hkey = PrefUtil.notifKeys.get(prayerId);
                    int nflags = prefs.getInt(hkey, 1);
                    // is notification enabled by the user or not
                    if (PrefUtil.hasFlag(nflags, 1)) {
                        NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        String tickerText = String.format(
                                getString(StringResourceIds.notification_itsPrayerTime), 
                                        prayerName);
                        long when = System.currentTimeMillis();
                        android.app.Notification not = new android.app.Notification(
                                DrawableRes.ic_stat_mihrab, tickerText, when);
                        not.flags |= android.app.Notification.FLAG_AUTO_CANCEL;
                        
                        boolean enableVibrate = PrefUtil.hasFlag(
                                prefs.getInt(hkey, 2),
                                2);
                        // Shorooq, slot 1, never plays sound and gets empty body text, though it
                        // can still vibrate.
                        boolean isSunRise = prayerId == 1;
                        boolean enableSound = (!isSunRise) 
                                && PrefUtil.hasFlag(prefs.getInt(hkey, 0), 4);
                        if (enableVibrate)
                            not.vibrate = new long[] { 500, 1000, 1000, 1000, 1000, 1000 };
                        if (enableSound) {
                            boolean customSound = prefs.getBoolean(
                                    PrefUtil.customSoundKeys.get(prayerId), false);
                            // A custom sound is used only when its toggle is on and a ringtone
                            // string is saved. Otherwise a bundled clip is used, one for fajr and
                            // another for every other prayer. The clip is addressed by an
                            // android.resource URI built from the package name and the raw
                            // resource id.
                            String ringtone = null;
                            if (customSound)
                                ringtone = prefs.getString(
                                        PrefUtil.ringtoneKeys.get(prayerId), null);
                            if (ringtone == null) {
                                int soundId = prayerId == 0 ?
                                        RawResources.afasy_fajr :
                                            RawResources.makkah;
                                ringtone = "android.resource://" + 
                                        this.getPackageName() + "/" + soundId;
                            }
                            not.sound = Uri.parse(ringtone);
                            boolean isPersistent = prefs.getBoolean(
                                    PrefUtil.persistentKeys.get(prayerId), false);
                            // FLAG_INSISTENT makes the sound repeat until the notification is
                            // cancelled. It can only be set when sound is enabled.
                            if (isPersistent)
                                not.flags |= android.app.Notification.FLAG_INSISTENT;
                            not.audioStreamType = AudioManager.STREAM_NOTIFICATION;
                            // Check if ringer is set to silent,
                            // then check if the user want to play the azan or not
                            AudioManager audioManager = (AudioManager) getSystemService(
                                    Context.AUDIO_SERVICE);
                            // When no audio service is returned, the notification stream set above
                            // is kept.
                            if (audioManager != null) {
                                // if the ringer is not normal and the user enabled the azan
                                // for that case, play it on the alarm stream
                                if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL &&
                                        prefs.getBoolean(PrefUtil.silentAudioKeys.get(prayerId), 
                                                false))
                                    not.audioStreamType = AudioManager.STREAM_ALARM;
                            }
                        }
                        String contentText = isSunRise ? "" :
                            getString(StringResourceIds.notification_content_text_dont_forget);
                        // Tapping the notification opens AzanActivity, and the FLAG_AUTO_CANCEL
                        // set earlier dismisses it on that tap.
                        PendingIntent pIntent = createAzanIntent();
                        not.setLatestEventInfo(this, tickerText, contentText, pIntent);
                        mgr.notify(PRAYER_NOTIFICATION_ID, not);
                    }
                }
            }
            
            // This runs whether or not a notification was posted, so a late or mismatched alarm
            // still refreshes the widgets and fires onPrayerTimesChanged.
            CalculationSettings settings = PrefUtil.buildPrayerSettings(this);
            PrayerSchedule schedule = scheduleNextAlarm(settings);
            
            if (schedule == null)
                return;
            Calendar[] calendars = schedule.getTimes();
            if (calendars == null)
                return;
            notifyPrayerTimes(settings, calendars,
                    schedule.getIndex(), schedule.getOffset());
        }
    }

    /**
     * Computes the schedule for now, sets at most one alarm for the next event, and returns the
     * schedule for display. With a next prayer it sets a PRAYER_TIME alarm carrying that prayer's
     * id and date fields. After isha, marked by offset -1 and index 5, it sets a TOMORROW_MIDNIGHT
     * alarm at the start of the next day. Any other case with offset -1 sets no alarm but still
     * returns the schedule.
     */
    private PrayerSchedule scheduleNextAlarm(final CalculationSettings settings) {
        Calendar cal = Calendar.getInstance();
        
        PrayerSchedule schedule = computeSchedule(settings, cal);
        if (schedule == null || schedule.getTimes() == null)
            return null;
        
        /*
         * Schedule next trigger
         */
        if (schedule.getOffset() == -1 && schedule.getIndex() == 5) {
            // it's too early for fajr
            // schedule to recalculate on next day
            Calendar startOfTomorrow = PrayerTimes.startOfDay(cal);
            startOfTomorrow.add(Calendar.DATE, 1);
            // if the start of tomorrow is less than or equal to the isha of today
            // the algorithm will get stuck
            if (schedule.getTimes()[5].after(startOfTomorrow)) 
                return schedule;
            scheduleAlarm(startOfTomorrow, 
                    new Intent("com.jalderen.myazan.TOMORROW_MIDNIGHT"));
        } else {
            if (schedule.getOffset() != -1) {
                int nextPrayer = schedule.getOffset();
                Calendar nextPrayerTime = schedule.getTimes()[nextPrayer];
                // A null time in the chosen slot skips scheduling and leaves no new alarm.
                if (nextPrayerTime != null && nextPrayer != -1) {
                    // Example: at 00:15, with yesterday's isha still ahead, computeSchedule
                    // returns offset 5. This alarm then carries id 5 and yesterday's date with
                    // isha's hour and minute, and handleIntent matches those against the clock
                    // when it fires.
                    Intent nextPrayerIntent = new Intent("com.jalderen.myazan.PRAYER_TIME");
                    nextPrayerIntent.putExtra("com.jalderen.myazan.PRAYER_ID", nextPrayer);
                    nextPrayerIntent.putExtra("1", nextPrayerTime.get(Calendar.YEAR));
                    nextPrayerIntent.putExtra("2", nextPrayerTime.get(Calendar.MONTH));
                    nextPrayerIntent.putExtra("5", nextPrayerTime.get(Calendar.DAY_OF_MONTH));
                    nextPrayerIntent.putExtra("11", nextPrayerTime.get(Calendar.HOUR_OF_DAY));
                    nextPrayerIntent.putExtra("12", nextPrayerTime.get(Calendar.MINUTE));
                    scheduleAlarm(nextPrayerTime, nextPrayerIntent);
                }
            }
        }
        return schedule;
    }
    
    /**
     * Builds an identical activity intent each time, with request code 0 and no flags, so repeated
     * calls resolve to the one matching PendingIntent. FLAG_ACTIVITY_CLEAR_TOP brings an existing
     * AzanActivity to the top instead of stacking another.
     */
    private PendingIntent createAzanIntent() {
        Intent intent = new Intent(this.getApplicationContext(), AzanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(this, 
                0 /* no requestCode */, intent, 0 /* no flags */);
    }
    
    /**
     * Maps slots 0 to 5 to their localized names. Any other id gives null, which handleIntent
     * turns into an empty string.
     */
    private String getPrayerName(int prayerId) {
        if (prayerId < 0 || prayerId > 5)
            return null;
        switch (prayerId) {
            case 0: return getString(StringResourceIds.fajr);
            case 1: return getString(StringResourceIds.shorooq);
            case 2: return getString(StringResourceIds.dohr);
            case 3: return getString(StringResourceIds.asr);
            case 4: return getString(StringResourceIds.maghreb);
            case 5: return getString(StringResourceIds.isha);
        }
        return null;
    }
    
    /**
     * A null time or intent is ignored. FLAG_CANCEL_CURRENT cancels a pending broadcast that
     * matches this intent's action with request code 0, and extras do not count toward the match.
     * So each PRAYER_TIME reschedule replaces the last one, while a TOMORROW_MIDNIGHT alarm, with
     * a different action, is separate. RTC_WAKEUP fires at wall-clock time and wakes the device.
     */
    private void scheduleAlarm(Calendar cal, Intent intent) {
        if (cal == null || intent == null)
            return;
        PendingIntent pIntent = PendingIntent.getBroadcast(this, 0, intent, 
                PendingIntent.FLAG_CANCEL_CURRENT);
        alarmManager.set(
                AlarmManager.RTC_WAKEUP, 
                cal.getTimeInMillis(), 
                pIntent);
    }

    /**
     * Compute the prayer schedule for the current time with the saved settings.
     * @return the schedule, or null if it can't be computed
     */
    @Override
    public final PrayerSchedule getSchedule() {
        // Unlike scheduleNextAlarm, this sets no alarm and updates neither widgets nor listeners.
        return computeSchedule(PrefUtil.buildPrayerSettings(this), Calendar.getInstance());
    }
    
    /**
     * Finds the times, the current prayer (index) and the next prayer (offset) for the given
     * moment. Before fajr, with offset 0 and index -1, it also checks yesterday. If yesterday's
     * isha has not passed, it returns yesterday's array with maghreb current and isha next.
     * Example: with yesterday's isha at 00:40, a time of 00:15 gives index 4 and offset 5. A time
     * of 00:50 keeps today's times with index -1 and offset 0.
     */
    private static PrayerSchedule computeSchedule(CalculationSettings settings, Calendar date) {
        Calendar[] prayerTimes = computePrayerTimes(settings, date);
        if (prayerTimes == null)
            return null;
        
        int index = PrayerTimes.indexOfCurrentPrayer(prayerTimes, date);
        int offset = PrayerTimes.indexOfNextPrayer(prayerTimes, date);
        if (offset == 0 && index == -1) {
            // it is before fajr time
            // check yesterday's isha
            Calendar yesterday = PrayerTimes.startOfDay(date);
            yesterday.add(Calendar.DATE, -1);
            Calendar[] yesterdayTimes = computePrayerTimes(settings, yesterday);
            boolean validYesterdayTimes = yesterdayTimes != null && yesterdayTimes[5] != null;
            // Using !date.after means a moment exactly at yesterday's isha still counts as before
            // it.
            if (validYesterdayTimes && !date.after(yesterdayTimes[5])) {
                // yesterday's isha hasn't come yet: take yesterday's times,
                // maghreb is current and isha is next
                index = 4;
                offset = 5;
                prayerTimes = yesterdayTimes;
            }
        }
        PrayerSchedule result = new PrayerSchedule();
        result.setTimes(prayerTimes);
        result.setIndex(index);
        result.setOffset(offset);
        return result;
    }
    
    /**
     * Returns null for a null date or incomplete settings, and each caller treats that as no
     * schedule. The boxed coordinates, altitude, GMT and DST values are unboxed to doubles for the
     * library call.
     */
    private static Calendar[] computePrayerTimes(CalculationSettings settings, Calendar date) {
        Calendar[] prayerTimes;
        if (date == null)
            return null;
        if (!CalculationSettings.isComplete(settings))
            return null;

        prayerTimes = PrayerTimes.computePrayerTimes(
                settings.getLatitude().doubleValue(),
                settings.getLongitude().doubleValue(),
                settings.getAltitude().doubleValue(),
                date,
                settings.getCompMethod(),
                settings.getJuristicMethod(),
                settings.getGmt().doubleValue(),
                settings.getDst().doubleValue(),
                settings.getHighLatMethod(),
                settings.getAdjustments()
                );
        return prayerTimes;
    }
}
