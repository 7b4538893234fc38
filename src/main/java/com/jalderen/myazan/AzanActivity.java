package com.jalderen.myazan;

import android.content.Context;
import android.content.Intent;

import com.jalderen.myazan.services.PrayerScheduleListener;
import com.jalderen.myazan.services.PrayerScheduleSource;

import greendroid.app.GDActivity;
import greendroid.app.GDApplication;

import java.util.Calendar;

// SKELETON: to be written whole
public class AzanActivity extends GDActivity {
	Calendar calendar;
	PrayerScheduleSource azanService;
	PrayerScheduleListener prayerListener;
	final void setPrayerIndices(int a, int b) {}
	final void updatePrayerTimes(Calendar[] t) {}
	final void refreshHighlights() {}
	public static Intent createHomeIntent(Context c, GDApplication a) { return new Intent(c, AzanActivity.class); }
}
