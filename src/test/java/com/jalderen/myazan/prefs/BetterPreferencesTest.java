/*
 * Drives the main preferences screen as a user would: entries are tapped in the list, their
 * dialogs edited and saved, and the stored values read back through PrefUtil.buildPrayerSettings.
 * Every helper idles the main looper after acting so that posted click, selection and save work
 * has run before the next assertion. The broadcasts field carries the CONFIG_CHANGED count between
 * assertBroadcast calls, so each change step must send at least one new broadcast. The other tests
 * seed SharedPreferences directly to check how stored values are read and round-tripped.
 */
package com.jalderen.myazan.prefs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.jalderen.azanlib.CalculationMethod;
import com.jalderen.myazan.Layouts;
import com.jalderen.myazan.StringResourceIds;
import com.jalderen.myazan.ViewIds;
import com.jalderen.myazan.model.CalculationSettings;
import com.jalderen.myazan.prefs.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BetterPreferencesTest {

    /**
     * Ordered fajr to isha, the same order as the adjustments array checked as -3 to 2 at the end.
     */
    private static final int[] ADJUSTMENT_ROWS = { ViewIds.fajr_adjustment, ViewIds.shorooq_adjustment,
            ViewIds.dohr_adjustment, ViewIds.asr_adjustment, ViewIds.maghreb_adjustment, ViewIds.isha_adjustment };

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private BetterPreferences activity;
    /**
     * CONFIG_CHANGED broadcasts counted at the last assertBroadcast; starts at 0.
     */
    private int broadcasts;

    /**
     * Keys are string resources, so they are resolved to their text first.
     */
    private Preference pref(int key) {
        return activity.findPreference(app.getString(key));
    }

    /** Taps the entry in the settings list, as the user does, and returns the dialog it opens. */
    private Dialog tap(Preference p) {
        ListView list = activity.getListView();
        ListAdapter adapter = list.getAdapter();
        // Finds the preference's row by identity and clicks it like a user; a preference absent
        // from the list gets no click.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == p) list.performItemClick(null, i, adapter.getItemId(i));
        }
        // Lets the click's posted work run so the dialog is showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Presses the positive button; the idle after it runs the save and its listeners before prefs
     * are read.
     */
    private void save(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void chooseItem(Dialog listDialog, int position) {
        shadowOf((AlertDialog) listDialog).clickOnItem(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NumberPicker picker(View row, int id) {
        return (NumberPicker) row.findViewById(id);
    }

    private void assertBroadcast() {
        // Counts every CONFIG_CHANGED broadcast so far and requires more than last time; e.g. with
        // 2 seen before, a step that sends none leaves the count at 2 and fails.
        int count = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.jalderen.myazan.CONFIG_CHANGED".equals(intent.getAction())) count++;
        }
        assertTrue(count > broadcasts);
        broadcasts = count;
    }

    @Test
    public void dialogsStoreWhatThePrayerSettingsReadAndEachChangeBroadcasts() {
        activity = Robolectric.buildActivity(BetterPreferences.class).setup().get();
        // Both custom entries start disabled; the steps below enable each of them.
        assertFalse(pref(StringResourceIds.custom_calc_method).isEnabled());
        assertFalse(pref(StringResourceIds.customGmtSettings).isEnabled());

        // Position 6 of the method list is the one summarized as "Custom", and choosing it enables
        // the custom method entry.
        chooseItem(tap(pref(StringResourceIds.calc_method)), 6);
        assertEquals("Custom", pref(StringResourceIds.calc_method).getSummary());
        assertTrue(pref(StringResourceIds.custom_calc_method).isEnabled());
        assertBroadcast();

        Dialog dialog = tap(pref(StringResourceIds.custom_calc_method));
        picker(dialog.findViewById(ViewIds.fajr_angle), ViewIds.angle).setValue(16);
        ((Spinner) dialog.findViewById(ViewIds.angleOrMin)).setSelection(1);
        // The spinner's selection listener runs through the looper; only then does the minutes
        // spinner become visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dialog.findViewById(ViewIds.minutes).getVisibility());
        ((Spinner) dialog.findViewById(ViewIds.minutes)).setSelection(2);
        // Saving with minutes position 2 leads to an isha value of 120 in the final assertions,
        // above the 20 that marks minutes after maghreb.
        save(dialog);
        assertBroadcast();

        dialog = tap(activity.findPreference("minutes_adjustment"));
        // Rows get -3 to 2 from fajr to isha.
        for (int row = 0; row < 6; row++) {
            picker(dialog.findViewById(ADJUSTMENT_ROWS[row]), ViewIds.adjMinutes).setValue(row - 3);
        }
        save(dialog);
        assertBroadcast();

        dialog = tap(activity.findPreference("notification_settings"));
        View fajr = dialog.findViewById(ViewIds.fajr_notification);
        View notification = fajr.findViewById(ViewIds.notification);
        View vibrate = fajr.findViewById(ViewIds.vibrate);
        View sound = fajr.findViewById(ViewIds.sound);
        // Fajr starts with notification and vibrate on; turning notification off clears all three,
        // and choosing sound turns notification back on without vibrate.
        assertTrue(notification.isSelected() && vibrate.isSelected());
        notification.performClick();
        assertFalse(notification.isSelected() || vibrate.isSelected() || sound.isSelected());
        sound.performClick();
        assertTrue(notification.isSelected() && sound.isSelected() && !vibrate.isSelected());
        save(dialog);
        // Notification plus sound without vibrate is stored as 5; the round-trip test has 7 with
        // all three on.
        assertEquals(5, prefs.getInt("notif_fajr", 0));
        assertBroadcast();

        // Tapping the default GMT entry enables the custom GMT list, whose position 23 is
        // summarized as "+5.5".
        tap(pref(StringResourceIds.defaultGmt));
        assertTrue(pref(StringResourceIds.customGmtSettings).isEnabled());
        chooseItem(tap(pref(StringResourceIds.customGmtSettings)), 23);
        assertEquals("+5.5", pref(StringResourceIds.customGmtSettings).getSummary());
        // After these two taps the final assertions expect DST 1.0; one assertBroadcast covers all
        // four GMT and DST changes.
        tap(pref(StringResourceIds.defaultDst));
        tap(pref(StringResourceIds.customDstSettings));
        assertBroadcast();

        dialog = tap(pref(StringResourceIds.dayAdjustment));
        picker(dialog.findViewById(ViewIds.adjustment), ViewIds.day_adjustment).setValue(-1);
        save(dialog);
        assertBroadcast();

        // Rebuilds the settings from storage alone, so each dialog must have written what these
        // getters read.
        CalculationSettings settings = PrefUtil.buildPrayerSettings(app);
        assertEquals(CalculationMethod.CUSTOM, settings.getCompMethod());
        assertEquals(16.0, settings.getCompMethod().getFajrAngle(), 0);
        // Isha in minutes still comes back through getIshaAngle, here as 120.
        assertEquals(120.0, settings.getCompMethod().getIshaAngle(), 0);
        assertArrayEquals(new int[] { -3, -2, -1, 0, 1, 2 }, settings.getAdjustments());
        assertEquals(5.5, settings.getGmt(), 0);
        assertEquals(1.0, settings.getDst(), 0);
        assertEquals(-1, settings.getIslamicDayAdjustment());
    }

    @Test
    public void customIshaAboveTwentyIsMinutesAfterMaghreb() {
        // The boundary lies between 20 and 20.5: 20 is read as an angle, 20.5 as minutes after
        // maghreb.
        prefs.edit().putString("calc_method", "CUS").putFloat("angle_isha", 20f).commit();
        assertTrue(PrefUtil.buildPrayerSettings(app).getCompMethod().isIshaAngleBased());
        prefs.edit().putFloat("angle_isha", 20.5f).commit();
        assertFalse(PrefUtil.buildPrayerSettings(app).getCompMethod().isIshaAngleBased());
    }

    @Test
    public void gmtAndDstFollowTheSystemBeforeAndAfterTheScreensDefaults() {
        // Read before the screen ever opens and again after, so creating the screen stores no
        // other GMT or DST; the method defaults to Muslim World League.
        assertEquals(-100.0, PrefUtil.buildPrayerSettings(app).getGmt(), 0);
        assertEquals(-10.0, PrefUtil.buildPrayerSettings(app).getDst(), 0);
        activity = Robolectric.buildActivity(BetterPreferences.class).setup().get();
        CalculationSettings settings = PrefUtil.buildPrayerSettings(app);
        assertEquals(-100.0, settings.getGmt(), 0);
        assertEquals(-10.0, settings.getDst(), 0);
        assertEquals(CalculationMethod.MUSLIM_WORLD_LEAGUE, settings.getCompMethod());
    }

    @Test
    public void ishaSwitchedFromMinutesToAngleStoresAnAngleInsideThePickersRange() {
        prefs.edit().putString("calc_method", "CUS").putString("custom_calc_method", "18.0;90.0").commit();
        activity = Robolectric.buildActivity(BetterPreferences.class).setup().get();
        Dialog dialog = tap(pref(StringResourceIds.custom_calc_method));
        ((Spinner) dialog.findViewById(ViewIds.angleOrMin)).setSelection(0);
        // After switching to angle and saving, isha is stored as 10, which at or under 20 is read
        // as angle based.
        shadowOf(Looper.getMainLooper()).idle();
        save(dialog);
        assertEquals(10f, prefs.getFloat("angle_isha", 0f), 0);
        assertTrue(PrefUtil.buildPrayerSettings(app).getCompMethod().isIshaAngleBased());
    }

    @Test
    public void notificationFlagsSurviveADialogRoundTrip() {
        // One flag per prayer, fajr to isha, joined by semicolons; saving without edits must
        // rewrite the same string and each per-prayer int key.
        prefs.edit().putString("notification_settings", "5;3;0;7;1;6").commit();
        activity = Robolectric.buildActivity(BetterPreferences.class).setup().get();
        Dialog dialog = tap(activity.findPreference("notification_settings"));
        View asr = dialog.findViewById(ViewIds.asr_notification);
        assertTrue(asr.findViewById(ViewIds.notification).isSelected() && asr.findViewById(ViewIds.vibrate).isSelected()
                && asr.findViewById(ViewIds.sound).isSelected());
        save(dialog);
        assertEquals("5;3;0;7;1;6", prefs.getString("notification_settings", null));
        String[] keys = { "notif_fajr", "notif_shorooq", "notif_dohr", "notif_asr", "notif_maghreb", "notif_isha" };
        int[] flags = { 5, 3, 0, 7, 1, 6 };
        for (int i = 0; i < 6; i++) assertEquals(flags[i], prefs.getInt(keys[i], -1));
    }

    @Test
    public void numberPickerClampsTypedValuesToItsLayoutsRange() {
        activity = Robolectric.buildActivity(BetterPreferences.class).setup().get();
        // The adjustment layout is inflated on its own, outside any dialog, to test the picker's
        // clamping.
        ViewGroup view = (ViewGroup) LayoutInflater.from(activity).inflate(Layouts.prefs_adjustment, null);
        NumberPicker minutes = picker(view.findViewById(ViewIds.fajr_adjustment), ViewIds.adjMinutes);
        // Child 1 is the text field; children 0 and 2 are the step buttons, 0 stepping up and 2
        // down, as the last assertions show.
        EditText text = (EditText) minutes.getChildAt(1);
        // Typed values outside the layout's -59..59 range are clamped and the text rewritten, e.g.
        // 75 becomes 59 and -80 becomes -59.
        text.setText("75");
        assertEquals(59, minutes.getValue());
        assertEquals("59", text.getText().toString());
        text.setText("-80");
        assertEquals(-59, minutes.getValue());
        // Text that is not a number keeps the last value, -59.
        text.setText("x");
        assertEquals(-59, minutes.getValue());
        // Stepping down at the minimum stays at -59; stepping up then gives -58.
        minutes.getChildAt(2).performClick();
        assertEquals(-59, minutes.getValue());
        minutes.getChildAt(0).performClick();
        assertEquals("-58", text.getText().toString());
    }
}
