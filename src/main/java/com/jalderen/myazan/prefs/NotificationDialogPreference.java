/*
 * A dialog preference with three toggle icons per prayer (notification, vibrate and sound), stored
 * as bit flags 1, 2 and 4 in one int per prayer. The six ints are kept as a semicolon-separated
 * string, with a default of "3;3;3;3;3;3", which means notification and vibrate on and sound off.
 * onCreateDialogView collects the icons, onBindDialogView decodes each int into icon selected
 * states through applySettings, and onDialogClosed encodes the selected states back into ints. On
 * confirmation it persists the string and also writes each int under the notif_ keys that
 * PrefUtil.notifKeys lists.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.jalderen.myazan.Layouts;
import com.jalderen.myazan.StringResourceIds;
import com.jalderen.myazan.ViewIds;

public class NotificationDialogPreference extends DialogPreference {

    private ImageView[] fajrViews;
    private ImageView[] shorooqViews;
    private ImageView[] dohrViews;
    private ImageView[] asrViews;
    private ImageView[] maghrebViews;
    private ImageView[] ishaViews;
    /**
     * Same six-field format as the persisted string, in the order fajr, shorooq, dohr, asr,
     * maghreb, isha.
     */
    public String notificationSettings = "";

    public NotificationDialogPreference(Context context) {
        this(context, null);
    }

    public NotificationDialogPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationDialogPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View onCreateDialogView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        ViewGroup ll = (ViewGroup) layoutInflater.inflate(Layouts.prefs_notification, null);

        ((TextView) ll.findViewById(ViewIds.fajr_notification).findViewById(ViewIds.prayerName)).setText(StringResourceIds.fajr);
        // Slots 0, 1 and 2 hold the notification, vibrate and sound icons, matching bits 1, 2 and
        // 4 in applySettings and encodeViews.
        fajrViews = new ImageView[3];
        initViews(fajrViews, ll.findViewById(ViewIds.fajr_notification), false);

        ((TextView) ll.findViewById(ViewIds.shorooq_notification).findViewById(ViewIds.prayerName)).setText(StringResourceIds.shorooq);
        shorooqViews = new ImageView[3];
        // Shorooq is the only row created with the sound icon hidden.
        initViews(shorooqViews, ll.findViewById(ViewIds.shorooq_notification), true);

        ((TextView) ll.findViewById(ViewIds.dohr_notification).findViewById(ViewIds.prayerName)).setText(StringResourceIds.dohr);
        dohrViews = new ImageView[3];
        initViews(dohrViews, ll.findViewById(ViewIds.dohr_notification), false);

        ((TextView) ll.findViewById(ViewIds.asr_notification).findViewById(ViewIds.prayerName)).setText(StringResourceIds.asr);
        asrViews = new ImageView[3];
        initViews(asrViews, ll.findViewById(ViewIds.asr_notification), false);

        ((TextView) ll.findViewById(ViewIds.maghreb_notification).findViewById(ViewIds.prayerName)).setText(StringResourceIds.maghreb);
        maghrebViews = new ImageView[3];
        initViews(maghrebViews, ll.findViewById(ViewIds.maghreb_notification), false);

        ((TextView) ll.findViewById(ViewIds.isha_notification).findViewById(ViewIds.prayerName)).setText(StringResourceIds.isha);
        ishaViews = new ImageView[3];
        initViews(ishaViews, ll.findViewById(ViewIds.isha_notification), false);

        return ll;
    }

    /**
     * Fills the three slots from the row's children, which share the same ids notification,
     * vibrate and sound in every row.
     */
    private static void initViews(ImageView[] viewArray, View view, boolean shorooq) {
        viewArray[0] = ((ImageView) view.findViewById(ViewIds.notification));
        viewArray[1] = ((ImageView) view.findViewById(ViewIds.vibrate));
        viewArray[2] = ((ImageView) view.findViewById(ViewIds.sound));

        // INVISIBLE keeps the icon's space in the layout; applySettings runs later and sets its
        // selection from bit 4, and the default value 3 leaves that bit clear.
        if (shorooq) {
            viewArray[2].setEnabled(false);
            viewArray[2].setSelected(false);
            viewArray[2].setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        // A blank value means all six prayers get 3, which is notification plus vibrate.
        if (notificationSettings.trim().equals("")) notificationSettings = "3;3;3;3;3;3";
        String[] fields = notificationSettings != null ? notificationSettings.split(";") : "3;3;3;3;3;3".split(";");
        int[] result = new int[6];
        int i = 0;
        for (String s : fields) result[i++] = Integer.parseInt(s);

        applySettings(fajrViews, result[0]);
        applySettings(shorooqViews, result[1]);
        applySettings(dohrViews, result[2]);
        applySettings(asrViews, result[3]);
        applySettings(maghrebViews, result[4]);
        applySettings(ishaViews, result[5]);
    }

    /**
     * For example, a value of 5 selects the notification and sound icons and clears vibrate.
     */
    private static void applySettings(ImageView[] imageViews, int settings) {
        PrefUtil.setFlag(imageViews[0], settings, 1);
        PrefUtil.setFlag(imageViews[1], settings, 2);
        PrefUtil.setFlag(imageViews[2], settings, 4);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        if (positiveResult) {
            int fajrSettings = encodeViews(fajrViews);
            int shorooqSettings = encodeViews(shorooqViews);
            int dohrSettings = encodeViews(dohrViews);
            int asrSettings = encodeViews(asrViews);
            int maghrebSettings = encodeViews(maghrebViews);
            int ishaSettings = encodeViews(ishaViews);

            String newNotificationSettings = (new StringBuilder())
                .append(fajrSettings).append(";")
                .append(shorooqSettings).append(";")
                .append(dohrSettings).append(";")
                .append(asrSettings).append(";")
                .append(maghrebSettings).append(";")
                .append(ishaSettings).toString();

            // If a listener rejects the new string, the field and the stored values stay as they
            // were.
            if (callChangeListener(newNotificationSettings)) {
                notificationSettings = newNotificationSettings;
                persistString(this.notificationSettings);

                SharedPreferences.Editor editor =
                    PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                // The icons are encoded again here, giving the same ints that were joined into the
                // string above.
                editor.putInt("notif_fajr", encodeViews(fajrViews));
                editor.putInt("notif_shorooq", encodeViews(shorooqViews));
                editor.putInt("notif_dohr", encodeViews(dohrViews));
                editor.putInt("notif_asr", encodeViews(asrViews));
                editor.putInt("notif_maghreb", encodeViews(maghrebViews));
                editor.putInt("notif_isha", encodeViews(ishaViews));
                editor.commit();
            }
        }
    }

    /**
     * ORs the bits of the selected icons, so notification plus sound gives 1 | 4 = 5, and no
     * selection gives 0.
     */
    private static int encodeViews(ImageView[] imageViews) {
        return PrefUtil.selectedFlagValue(imageViews[0], 1)
            | PrefUtil.selectedFlagValue(imageViews[1], 2)
            | PrefUtil.selectedFlagValue(imageViews[2], 4);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray ta, int index) {
        String defaultValue = ta.getString(index);
        return defaultValue != null ? defaultValue : "3;3;3;3;3;3";
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // When restoring, the current field ("" at first) is the fallback, and onBindDialogView
        // then applies the default.
        notificationSettings = restorePersistedValue ? this.getPersistedString(notificationSettings) : (String) defaultValue;
    }
}
