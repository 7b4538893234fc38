package com.jalderen.myazan.services;

import com.jalderen.myazan.model.PrayerTimes2;

/**
 * A schedule provider that listeners can attach to and that can be asked for the current schedule.
 */
public interface PrayerScheduleSource {
    
    void addListener(PrayerScheduleListener l);
    
    void removeListener(PrayerScheduleListener l);
    
    PrayerTimes2 getSchedule();

}
