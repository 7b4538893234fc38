/*
 * A dialog preference that edits six per-prayer minute offsets, in the order fajr, shorooq, dohr,
 * asr, maghreb, isha, using one NumberPicker per prayer. The value is kept as a
 * semicolon-separated string in adjustmentValues, which onSetInitialValue loads from the persisted
 * value or from onGetDefaultValue. onCreateDialogView must run first, because it captures the
 * pickers that onBindDialogView fills from the string and that onDialogClosed reads back. On
 * confirmation the string is persisted, and each offset is also written as a separate int under
 * the PrefUtil adj keys that buildPrayerSettings reads.
 */
package com.jalderen.myazan.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalderen.myazan.Layouts;
import com.jalderen.myazan.StringResourceIds;
import com.jalderen.myazan.ViewIds;
import com.jalderen.myazan.prefs.widget.NumberPicker;

public class MinutesAdjustmentDialogPreference extends DialogPreference {

    private NumberPicker fajrPicker;
    private NumberPicker shorooqPicker;
    private NumberPicker dohrPicker;
    private NumberPicker asrPicker;
    private NumberPicker maghrebPicker;
    private NumberPicker ishaPicker;

    /**
     * Six integers in prayer order separated by ';'; the field stays empty until onSetInitialValue
     * runs.
     */
    private String adjustmentValues = "";

    public MinutesAdjustmentDialogPreference(Context context) {
        this(context, null);
    }

    public MinutesAdjustmentDialogPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MinutesAdjustmentDialogPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View onCreateDialogView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        // Each prayer row reuses the same child ids prayerName and adjMinutes, so each lookup
        // starts from that row's container to reach the right picker.
        ViewGroup ll = (ViewGroup) layoutInflater.inflate(Layouts.prefs_adjustment, null);

        ((TextView) ll.findViewById(ViewIds.fajr_adjustment).findViewById(ViewIds.prayerName)).setText(StringResourceIds.fajr);
        fajrPicker = (NumberPicker) ll.findViewById(ViewIds.fajr_adjustment).findViewById(ViewIds.adjMinutes);

        ((TextView) ll.findViewById(ViewIds.shorooq_adjustment).findViewById(ViewIds.prayerName)).setText(StringResourceIds.shorooq);
        shorooqPicker = (NumberPicker) ll.findViewById(ViewIds.shorooq_adjustment).findViewById(ViewIds.adjMinutes);

        ((TextView) ll.findViewById(ViewIds.dohr_adjustment).findViewById(ViewIds.prayerName)).setText(StringResourceIds.dohr);
        dohrPicker = (NumberPicker) ll.findViewById(ViewIds.dohr_adjustment).findViewById(ViewIds.adjMinutes);

        ((TextView) ll.findViewById(ViewIds.asr_adjustment).findViewById(ViewIds.prayerName)).setText(StringResourceIds.asr);
        asrPicker = (NumberPicker) ll.findViewById(ViewIds.asr_adjustment).findViewById(ViewIds.adjMinutes);

        ((TextView) ll.findViewById(ViewIds.maghreb_adjustment).findViewById(ViewIds.prayerName)).setText(StringResourceIds.maghreb);
        maghrebPicker = (NumberPicker) ll.findViewById(ViewIds.maghreb_adjustment).findViewById(ViewIds.adjMinutes);

        ((TextView) ll.findViewById(ViewIds.isha_adjustment).findViewById(ViewIds.prayerName)).setText(StringResourceIds.isha);
        ishaPicker = (NumberPicker) ll.findViewById(ViewIds.isha_adjustment).findViewById(ViewIds.adjMinutes);
        return ll;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        // A blank value becomes "0;0;1;0;1;0", which shifts dohr and maghreb by one minute; these
        // are the same defaults that buildPrayerSettings uses.
        if (adjustmentValues.trim().equals("")) adjustmentValues = "0;0;1;0;1;0";
        String[] fields = adjustmentValues != null ? adjustmentValues.split(";") : "0;0;1;0;1;0".split(";");
        int[] result = new int[6];
        int i = 0;
        // Fields are matched to prayers by position, and each one must parse as an integer.
        for (String s : fields) result[i++] = Integer.parseInt(s);

        fajrPicker.setValue(result[0]);
        shorooqPicker.setValue(result[1]);
        dohrPicker.setValue(result[2]);
        asrPicker.setValue(result[3]);
        maghrebPicker.setValue(result[4]);
        ishaPicker.setValue(result[5]);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        if (positiveResult) {
            int fajrAdjustment = fajrPicker.getValue();
            int shorooqAdjustment = shorooqPicker.getValue();
            int dohrAdjustment = dohrPicker.getValue();
            int asrAdjustment = asrPicker.getValue();
            int maghrebAdjustment = maghrebPicker.getValue();
            int ishaAdjustment = ishaPicker.getValue();

            String newAdjustmentValues = (new StringBuilder())
                .append(fajrAdjustment).append(";")
                .append(shorooqAdjustment).append(";")
                .append(dohrAdjustment).append(";")
                .append(asrAdjustment).append(";")
                .append(maghrebAdjustment).append(";")
                .append(ishaAdjustment).toString();

            // If a listener rejects the new string, nothing is persisted and adjustmentValues
            // keeps its old value.
            if (callChangeListener(newAdjustmentValues)) {
                adjustmentValues = newAdjustmentValues;
                persistString(adjustmentValues);

                // Writing the offsets as separate ints lets buildPrayerSettings read them without
                // parsing the string.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                editor.putInt(PrefUtil.keyAdjFajr, fajrPicker.getValue());
                editor.putInt(PrefUtil.keyAdjShorooq, shorooqPicker.getValue());
                editor.putInt(PrefUtil.keyAdjDohr, dohrPicker.getValue());
                editor.putInt(PrefUtil.keyAdjAsr, asrPicker.getValue());
                editor.putInt(PrefUtil.keyAdjMaghreb, maghrebPicker.getValue());
                editor.putInt(PrefUtil.keyAdjIsha, ishaPicker.getValue());
                editor.commit();
            }
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray ta, int index) {
        String defaultValue = ta.getString(index);
        return defaultValue != null ? defaultValue : "0;0;1;0;1;0";
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // When restoring, the current field ("" at first) is the fallback, and onBindDialogView
        // later turns it into the default.
        adjustmentValues = restorePersistedValue ? this.getPersistedString(adjustmentValues) : (String) defaultValue;
    }
}
