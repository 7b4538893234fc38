/*
 * Shared helpers for the preference screens. It holds the per-prayer key names, builds a
 * CalculationSettings from the default SharedPreferences and the default saved location, formats
 * dates and distances, converts between bit flags and ImageView selected state, and keeps one-shot
 * flags for first launch and changelog display. The key maps use prayer indices 0 to 5 (fajr,
 * shorooq, dohr, asr, maghreb, isha). The four audio-related maps have no entry for index 1, so
 * looking up shorooq in them returns null.
 */
package com.jalderen.myazan.prefs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.SparseArray;
import android.widget.ImageView;

import com.jalderen.azanlib.AsrJuristic;
import com.jalderen.azanlib.CalculationMethod;
import com.jalderen.azanlib.HighLatitudeRule;
import com.jalderen.azanlib.PrayersConstants;
import com.jalderen.myazan.ArrayRes;
import com.jalderen.myazan.StringResourceIds;
import com.jalderen.myazan.model.CalculationSettings;
import com.jalderen.myazan.util.MyLocation;

public class PrefUtil {

	public static final String TAG = PrefUtil.class.getSimpleName();

	/**
	 * The adj keys are the ones MinutesAdjustmentDialogPreference writes; the angle keys are read
	 * only for the custom calculation method.
	 */
	public static String
		keyAdjFajr = "adj_fajr"
        , keyAdjShorooq = "adj_shorooq"
        , keyAdjDohr = "adj_dohr"
        , keyAdjAsr = "adj_asr"
        , keyAdjMaghreb = "adj_maghreb"
        , keyAdjIsha = "adj_isha"
		, keyAngleFajr = "angle_fajr"
		, keyAngleIsha = "angle_isha"
	;

    /**
     * These names match the keys that NotificationDialogPreference writes, one int of flags per
     * prayer.
     */
    public static final SparseArray<String> notifKeys = new SparseArray<String>();

    static {
		notifKeys.put(0, "notif_fajr");
		notifKeys.put(1, "notif_shorooq");
		notifKeys.put(2, "notif_dohr");
		notifKeys.put(3, "notif_asr");
		notifKeys.put(4, "notif_maghreb");
		notifKeys.put(5, "notif_isha");
	}

    /**
     * Index 1 (shorooq) is absent here and in the three maps below.
     */
    public static final SparseArray<String> silentAudioKeys = new SparseArray<String>();

    static {
		silentAudioKeys.put(0, "fajr_audio_when_silent");
		silentAudioKeys.put(2, "dohr_audio_when_silent");
		silentAudioKeys.put(3, "asr_audio_when_silent");
		silentAudioKeys.put(4, "maghreb_audio_when_silent");
		silentAudioKeys.put(5, "isha_audio_when_silent");
	}

    public static final SparseArray<String> customSoundKeys = new SparseArray<String>();

    static {
		customSoundKeys.put(0, "fajr_custom_sound_enabled");
		customSoundKeys.put(2, "dohr_custom_sound_enabled");
		customSoundKeys.put(3, "asr_custom_sound_enabled");
		customSoundKeys.put(4, "maghreb_custom_sound_enabled");
		customSoundKeys.put(5, "isha_custom_sound_enabled");
	}

    public static final SparseArray<String> ringtoneKeys = new SparseArray<String>();

    static {
		ringtoneKeys.put(0, "fajr_audio_ringtone");
		ringtoneKeys.put(2, "dohr_audio_ringtone");
		ringtoneKeys.put(3, "asr_audio_ringtone");
		ringtoneKeys.put(4, "maghreb_audio_ringtone");
		ringtoneKeys.put(5, "isha_audio_ringtone");
	}

    public static final SparseArray<String> persistentKeys = new SparseArray<String>();

    static {
		persistentKeys.put(0, "fajr_audio_persistent");
		persistentKeys.put(2, "dohr_audio_persistent");
		persistentKeys.put(3, "asr_audio_persistent");
		persistentKeys.put(4, "maghreb_audio_persistent");
		persistentKeys.put(5, "isha_audio_persistent");
	}

	/**
	 * Combines the default location's coordinates and place name with method, juristic, time-zone,
	 * DST, high-latitude, offset and day-adjustment preferences; every missing preference falls
	 * back to a default.
	 */
	public static CalculationSettings buildPrayerSettings(Context context) {

		CalculationSettings locationSettings = new CalculationSettings();
		MyLocation loc = LocationPrefUtil.getDefaultLocation(context);
		locationSettings.setLatitude(loc.getLatitude());
		locationSettings.setLongitude(loc.getLongitude());
		locationSettings.setAltitude(loc.getAltitude());
		locationSettings.setPlaceName(loc.getPlaceName());

		SharedPreferences sharedPreferences
            = PreferenceManager.getDefaultSharedPreferences(context);

		CalculationMethod compMethod;
		String code = sharedPreferences.getString(
				context.getString(StringResourceIds.calc_method), PrayersConstants.calculationMethod.getCode());

        // For the custom method, the angles come from preferences, with CUSTOM's current values as
        // fallback. Because the setters act on the shared CUSTOM object, later reads of CUSTOM see
        // these angles.
        if(CalculationMethod.CUSTOM.getCode().equals(code)) {
            compMethod = CalculationMethod.CUSTOM;
            compMethod.setFajrAngle(sharedPreferences.getFloat(keyAngleFajr, (float) CalculationMethod.CUSTOM.getFajrAngle()));
            compMethod.setIshaAngle(sharedPreferences.getFloat(keyAngleIsha, (float) CalculationMethod.CUSTOM.getIshaAngle()));
            // An Isha angle above 20 makes Isha not angle-based; for example, 90 gives false and
            // 18 gives true.
            if (compMethod.getIshaAngle() > 20) compMethod.setIshaAngleBased(false);
            else compMethod.setIshaAngleBased(true);
        } else {
            compMethod = CalculationMethod.fromCode(code);
        }
		locationSettings.setCompMethod(compMethod);

        AsrJuristic juristicMethod = AsrJuristic.fromCode(
				sharedPreferences.getString(context.getString(StringResourceIds.jur_method), PrayersConstants.asrJuristic.getCode()));
		locationSettings.setJuristicMethod(juristicMethod);

        // -100 signals "use the default offset"; otherwise the custom string is parsed, and
        // parseFloat throws on text that is not numeric.
        double defaultGmtOffset =
				sharedPreferences.getBoolean(context.getString(StringResourceIds.defaultGmt), true) ? -100f :
						Float.parseFloat(sharedPreferences.getString(context.getString(StringResourceIds.customGmtSettings), "-100.0"));

		locationSettings.setGmt(defaultGmtOffset);

        // -10 when the default DST setting is used, otherwise 1.0 (on) or 0.0 (off)
        double dstValue =
				sharedPreferences.getBoolean(context.getString(StringResourceIds.defaultDst), true) ? -10 :
                sharedPreferences.getBoolean(context.getString(StringResourceIds.customDstSettings), false) ? 1d : 0d;

        locationSettings.setDst(dstValue);

        HighLatitudeRule highLatitudeRule = HighLatitudeRule.fromCode(sharedPreferences.getString(context.getString(StringResourceIds.high_lat_method), PrayersConstants.highLatitudeRule.getCode()));

		locationSettings.setHighLatMethod(highLatitudeRule);

        // The fallbacks 0,0,1,0,1,0 match the adjustment dialog's default string.
        locationSettings.setAdjustments(new int[]{
				sharedPreferences.getInt(keyAdjFajr, 0),
				sharedPreferences.getInt(keyAdjShorooq, 0),
				sharedPreferences.getInt(keyAdjDohr, 1),
				sharedPreferences.getInt(keyAdjAsr, 0),
				sharedPreferences.getInt(keyAdjMaghreb, 1),
				sharedPreferences.getInt(keyAdjIsha, 0)});

        // The Islamic day adjustment defaults to 0 when the preference is missing.
        locationSettings.setIslamicDayAdjustment(sharedPreferences.getInt(context.getString(StringResourceIds.dayAdjustment), 0));

        return locationSettings;
	}

    /**
     * ymd is day, month, year with a 1-based month; pattern's first three chars choose the order
     * ('d', 'y', 'M'), and any other char adds nothing.
     */
    public static String formatDate(Context context, int[] ymd, char[] pattern) {
		int day = ymd[0];
		int month = ymd[1];
		final int year = ymd[2];

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < 3; i++) {
			switch (pattern[i]) {
				case 'd':
					// Every part is followed by a space, so the result ends with a trailing space.
					sb.append(String.valueOf(day)).append(" ");
					break;
				case 'y':
					sb.append(String.valueOf(year)).append(" ");
					break;
				case 'M':
					String[] months = context.getResources().getStringArray(ArrayRes.islamic_months);
					// Month 1 maps to index 0 of the islamic_months array.
					sb.append(String.valueOf(months[month - 1])).append(" ");
					break;
			}
		}
		return sb.toString();
	}

    /**
     * Takes a distance in metres and rounds it to whole kilometres or miles (1609.344 m); for
     * example, 2500 gives 3 metric (2.5 rounds up) or 2 imperial (about 1.55).
     */
    public static String formatDistance(Context context, float distance) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean useMetric =
				sharedPreferences.getBoolean(context.getString(StringResourceIds.useMetric), true);

		double roundedDistance = Math.round(useMetric ? distance / 1000.0 : distance / 1609.344);

		return (new StringBuilder())
				.append((int) roundedDistance).append(" ").append(useMetric ? context.getString(StringResourceIds.Km) : context.getString(StringResourceIds.Miles))
				.toString();
	}

    public static void setFlag(ImageView imageView, int value, int flag) {
		if(imageView != null) imageView.setSelected(hasFlag(value, flag));
	}

    /**
     * True only when every bit of flag is set in value, so a flag of 0 is always true.
     */
    public static boolean hasFlag(int value, int flag) {
		return (value & flag) == flag;
	}

    /**
     * Returns value when the icon is selected, and 0 for a null or unselected icon; this lets
     * callers OR the results together.
     */
    public static int selectedFlagValue(ImageView imageView, int value) {
		if(imageView == null || !imageView.isSelected()) return 0;      // if not selected,
		return value;
	}

    /**
     * Sends the broadcast only while "install_first_launch" is missing or true, then stores false;
     * the return value tells whether this call sent it.
     */
    public static boolean sendFirstLaunchBroadcast(Context context, Intent installIntent) {
		SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean firstLaunch = defaultPreferences.getBoolean("install_first_launch", true);
		if (firstLaunch) {

			context.sendBroadcast(installIntent);

            SharedPreferences.Editor editor = defaultPreferences.edit();
			editor.putBoolean("install_first_launch", false);
			editor.commit();
		}
		return firstLaunch;
	}

	/**
	 * If this is the first run of a new version, the prefs version will be less than the code version
	 * In this case, show a change log and update the prefs to prevent it being shown next time.
	 * @param ctx
	 * @return true if this is the first run of a new version
	 */
	public static boolean checkChangelogViewed(Context ctx) {
		// A failed package lookup gives -1, which is never greater than a stored code of 0 or
		// more, so the method then returns false.
		int versionCode;
		try {
			String packageName = ctx.getPackageName();
			PackageInfo info = ctx.getPackageManager().getPackageInfo(packageName, 0);

			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			versionCode = -1;
		}

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		String versionKey = "KEY_CHANGELOG_VERSION_VIEWED";

		// A missing key reads as 0, so on the first check any positive version code returns true.
		int oldVersionCode = prefs.getInt(versionKey, 0);
		if (oldVersionCode < versionCode) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(versionKey, versionCode);
			editor.commit();
			return true;
		}

		return false;
	}
}
