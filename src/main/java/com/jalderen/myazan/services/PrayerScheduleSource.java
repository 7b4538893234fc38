/*
 * Lets clients register schedule listeners and fetch the current prayer schedule on demand.
 */
package com.jalderen.myazan.services;

import com.jalderen.myazan.model.PrayerSchedule;

public interface PrayerScheduleSource {
    
    void addListener(PrayerScheduleListener l);
    
    void removeListener(PrayerScheduleListener l);
    
    PrayerSchedule getSchedule();

}
