/*
 * Tests the per-prayer sound settings screen, where each "all_" entry is copied to the same
 * setting of fajr, dohr, asr, maghreb and isha. Entries are tapped through the list, and the
 * ringtone is chosen by answering the system ringtone picker's result by hand. The test checks
 * stored values, ringtone titles shown as summaries, their reload on a fresh screen, and that a
 * null pick stores an empty string shown as "Silent".
 */
package com.jalderen.myazan.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SubBetterPreferencesTest {

    /**
     * Shorooq has no entry on this screen, so only these five are checked.
     */
    private static final String[] PRAYERS = { "fajr", "dohr", "asr", "maghreb", "isha" };

    private final Application app = RuntimeEnvironment.getApplication();
    private SubBetterPreferences activity;

    /**
     * Clicks the row holding the preference like a user, then idles so its handlers run.
     */
    private void tap(String key) {
        Preference p = activity.findPreference(key);
        ListView list = activity.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == p) list.performItemClick(null, i, adapter.getItemId(i));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the "all" ringtone and answers the system picker with the given sound (null: silent). */
    private void pickAllRingtone(Uri picked) {
        tap("all_audio_ringtone");
        // The "all" ringtone entry must start the system picker for a result; the answer comes
        // back as RESULT_OK with the picked URI, which may be null.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void allEntriesAreCopiedToTheFivePrayersAndRingtoneTitlesShow() {
        Uri azan = Uri.parse("file:///sdcard/Notifications/azan.ogg");
        // the host's media player must know the file for the ringtone to open
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, azan), new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity = Robolectric.buildActivity(SubBetterPreferences.class).setup().get();

        // One tap on each entry turns it on, and the loop below expects it copied to all five
        // prayers.
        tap("all_audio_when_silent");
        tap("all_custom_sound_enabled");
        tap("all_audio_persistent");
        pickAllRingtone(azan);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        for (String prayer : PRAYERS) {
            assertTrue(prefs.getBoolean(prayer + "_audio_when_silent", false));
            assertTrue(prefs.getBoolean(prayer + "_custom_sound_enabled", false));
            assertTrue(prefs.getBoolean(prayer + "_audio_persistent", false));
            assertEquals(azan.toString(), prefs.getString(prayer + "_audio_ringtone", null));
            // The summary is the file name from the URI, "azan.ogg".
            assertEquals("azan.ogg", activity.findPreference(prayer + "_audio_ringtone").getSummary());
        }
        assertEquals("azan.ogg", activity.findPreference("all_audio_ringtone").getSummary());

        // A fresh screen must rebuild the summary from the stored value, not from the change that
        // set it.
        activity = Robolectric.buildActivity(SubBetterPreferences.class).setup().get();
        assertEquals("azan.ogg", activity.findPreference("isha_audio_ringtone").getSummary());

        // A null pick clears the sound: each prayer stores an empty string, summarized as
        // "Silent".
        pickAllRingtone(null);
        for (String prayer : PRAYERS) {
            assertEquals("", prefs.getString(prayer + "_audio_ringtone", null));
            assertEquals("Silent", activity.findPreference(prayer + "_audio_ringtone").getSummary());
        }
    }
}
