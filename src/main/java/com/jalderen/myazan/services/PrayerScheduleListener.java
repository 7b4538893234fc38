package com.jalderen.myazan.services;

import java.util.Calendar;

/**
 * Listens to changes of the schedule computed/updated by a {@link PrayerScheduleSource}
 * 
 *
 */
public interface PrayerScheduleListener {
    
    /**
     * Called after a COMPUTE_ALL_PRAYERS request. Index and offset may be -1.
     */
    void onPrayerTimesComputed(Calendar[] calendars, int index, int offset);
    
    /**
     * Called after a prayer alarm has been handled and the next alarm set.
     */
    void onPrayerTimesChanged(Calendar[] calendars, int index, int offset);
    
    void onAttached();

}
