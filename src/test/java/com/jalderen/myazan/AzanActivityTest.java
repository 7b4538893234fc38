/*
 * Checks the main prayer-times screen against values computed separately from the same saved
 * settings, with the real AzanService bound. Background tasks run inline, so the screen's data is
 * ready once the main looper is idle. The second test launches the activity twice to check that
 * first-run work happens only once.
 */
package com.jalderen.myazan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalderen.azanlib.PrayerTimes;
import com.jalderen.myazan.model.CalculationSettings;
import com.jalderen.myazan.prefs.PrefUtil;
import com.jalderen.myazan.services.AzanService;
import com.jalderen.myazan.util.TimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AzanActivityTest {

    private Application app;
    /** Held here as Android holds a bound service: its binder keeps it only weakly. */
    private AzanService service;

    @Before
    public void bindRealService() {
        app = RuntimeEnvironment.getApplication();
        // InlineExecutorService runs AsyncTask work at once on the calling thread, so the tests
        // need no separate step to finish it.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // The shadow makes the activity's bindService for AzanService connect to this instance's
        // binder.
        service = Robolectric.buildService(AzanService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AzanService.class), service.onBind(new Intent(app, AzanService.class)));
    }

    @Test
    public void showsTheDefaultLocationsTimesAndHighlightsTheNextPrayer() {
        AzanActivity activity = Robolectric.buildActivity(AzanActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The expected times come from the same settings the app reads. With no saved location
        // these are the defaults, whose city is Al Madinah.
        CalculationSettings s = PrefUtil.buildPrayerSettings(app);
        Calendar now = Calendar.getInstance();
        Calendar[] times = PrayerTimes.computePrayerTimes(s.getLatitude(), s.getLongitude(), s.getAltitude(), now,
                s.getCompMethod(), s.getJuristicMethod(), s.getGmt(), s.getDst(), s.getHighLatMethod(), s.getAdjustments());

        assertEquals("Al Madinah", ((TextView) activity.findViewById(ViewIds.city)).getText().toString());
        assertEquals(TimeFormatter.formatTime(app, times[2]), ((TextView) activity.findViewById(ViewIds.dohrTime)).getText().toString());
        int[] timeViews = { ViewIds.fajrTime, ViewIds.shorooqTime, ViewIds.dohrTime, ViewIds.asrTime, ViewIds.maghrebTime, ViewIds.ishaTime };
        for (int view : timeViews) {
            assertTrue(((TextView) activity.findViewById(view)).getText().length() > 0);
        }
        // Exactly one time view, the one at the next prayer's index, may have NEXT_COLOR. After
        // isha the index is -1, and then no view matches.
        int next = PrayerTimes.indexOfNextPrayer(times, Calendar.getInstance());
        for (int n = 0; n < 6; n++) {
            int color = ((TextView) activity.findViewById(timeViews[n])).getCurrentTextColor();
            assertEquals(n == next, color == AzanActivity.NEXT_COLOR);
        }
        assertTrue(((TextView) activity.findViewById(ViewIds.distance)).getText().toString().endsWith("km"));
    }

    @Test
    public void firstLaunchBroadcastsConfigChangedOnceAndShowsTheChangeLogOnce() {
        // Two launches: the CONFIG_CHANGED broadcast and the change-log dialog must come from the
        // first launch only, which the counts of 1 confirm.
        Robolectric.buildActivity(AzanActivity.class).setup();
        Robolectric.buildActivity(AzanActivity.class).setup();
        int broadcasts = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.jalderen.myazan.CONFIG_CHANGED".equals(intent.getAction())) broadcasts++;
        }
        assertEquals(1, broadcasts);
        assertEquals(1, org.robolectric.shadows.ShadowAlertDialog.getShownDialogs().size());
    }
}
