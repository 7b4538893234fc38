package com.jalderen.myazan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.jalderen.azanlib.HijriConverter;
import com.jalderen.myazan.misc.InfoTabActivity;
import com.jalderen.myazan.model.CalculationSettings;
import com.jalderen.myazan.prefs.BetterPreferences;
import com.jalderen.myazan.prefs.LocationPrefUtil;
import com.jalderen.myazan.prefs.PrefUtil;
import com.jalderen.myazan.services.AzanService;
import com.jalderen.myazan.services.PrayerScheduleListener;
import com.jalderen.myazan.services.PrayerScheduleSource;
import com.jalderen.myazan.util.TimeFormatter;

import greendroid.app.GDActivity;
import greendroid.app.GDApplication;
import greendroid.graphics.drawable.ActionBarDrawable;
import greendroid.widget.ActionBarItem;
import greendroid.widget.NormalActionBarItem;

import java.util.Calendar;

/**
 * Main screen: the six prayer times of the default location, its name, the Gregorian and Hijri
 * dates and the distance to Makkah. The times come from the bound AzanService.
 */
public class AzanActivity extends GDActivity {

	public static final String TAG = AzanActivity.class.getSimpleName();

	/** Views of the six prayers in day order: fajr, shorooq, dohr, asr, maghreb, isha. */
	private static final int[] NAME_VIEWS = { ViewIds.fajr, ViewIds.shorooq, ViewIds.dohr, ViewIds.asr, ViewIds.maghreb, ViewIds.isha };
	private static final int[] TIME_VIEWS = { ViewIds.fajrTime, ViewIds.shorooqTime, ViewIds.dohrTime, ViewIds.asrTime, ViewIds.maghrebTime, ViewIds.ishaTime };

	/** Background of the current prayer's row and text colour of the next prayer. */
	static final int CURRENT_BACKGROUND = Color.rgb(0x2E, 0x7D, 0x32);
	static final int NEXT_COLOR = Color.rgb(0xFF, 0xC1, 0x07);

	/** The day shown; reset to now on each fresh computation. */
	Calendar calendar = Calendar.getInstance();

	/** Null until the service is connected. */
	PrayerScheduleSource azanService;
	PrayerScheduleListener prayerListener;
	private AzanServiceConnection connection;

	/** Current and next prayer, -1 when none. Set from the load task's worker thread. */
	private volatile int currentPrayer = -1;
	private volatile int nextPrayer = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarContentView(Layouts.myazanmain);

		addActionBarItem(getGDActionBar().newActionBarItem(NormalActionBarItem.class).setDrawable(new ActionBarDrawable(getResources(), DrawableRes.gd_action_bar_locate)), ViewIds.action_bar_locate);
		addActionBarItem(getGDActionBar().newActionBarItem(NormalActionBarItem.class).setDrawable(new ActionBarDrawable(getResources(), DrawableRes.gd_action_bar_compass)), ViewIds.action_bar_compass);

		prayerListener = new AzanActivityListener(this);
		connection = new AzanServiceConnection(this);
		bindService(new Intent(this, AzanService.class), connection, Context.BIND_AUTO_CREATE);

		// on the very first launch, have the receiver compute the schedule and arm the alarms
		PrefUtil.sendFirstLaunchBroadcast(this, new Intent("com.jalderen.myazan.CONFIG_CHANGED"));

		if (PrefUtil.checkChangelogViewed(this)) {
			new AlertDialog.Builder(this)
					.setTitle(StringResourceIds.changelog)
					.setView(getLayoutInflater().inflate(Layouts.change_log, null))
					.setPositiveButton(StringResourceIds.dialog_ok, new DismissDialogListener(this))
					.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// the location or the settings may have changed while another screen was shown
		showDates();
		if (azanService != null) {
			new PrayerTimesLoadTask(this).execute();
		}
	}

	@Override
	protected void onDestroy() {
		if (azanService != null) {
			azanService.removeListener(prayerListener);
		}
		unbindService(connection);
		super.onDestroy();
	}

	final void setPrayerIndices(int current, int next) {
		currentPrayer = current;
		nextPrayer = next;
	}

	/** Shows the six times; null leaves the screen as it was. */
	final void updatePrayerTimes(Calendar[] times) {
		if (times == null) {
			return;
		}
		for (int n = 0; n < TIME_VIEWS.length; n++) {
			((TextView) findViewById(TIME_VIEWS[n])).setText(TimeFormatter.formatTime(this, times[n]));
		}
		showDates();
	}

	/** Marks the current prayer's row and colours the next prayer. */
	final void refreshHighlights() {
		for (int n = 0; n < TIME_VIEWS.length; n++) {
			TextView name = (TextView) findViewById(NAME_VIEWS[n]);
			TextView time = (TextView) findViewById(TIME_VIEWS[n]);
			int background = n == currentPrayer ? CURRENT_BACKGROUND : Color.TRANSPARENT;
			int color = n == nextPrayer ? NEXT_COLOR : Color.WHITE;
			name.setBackgroundColor(background);
			time.setBackgroundColor(background);
			name.setTextColor(color);
			time.setTextColor(color);
		}
	}

	/** Place name, Gregorian and Hijri dates, and the distance to Makkah. */
	private void showDates() {
		CalculationSettings settings = PrefUtil.buildPrayerSettings(this);
		((TextView) findViewById(ViewIds.city)).setText(settings.getPlaceName());
		((TextView) findViewById(ViewIds.gregTime)).setText(DateFormat.getLongDateFormat(this).format(calendar.getTime()));
		int[] hijri = HijriConverter.toHijri(calendar, settings.getIslamicDayAdjustment());
		((TextView) findViewById(ViewIds.islTime)).setText(PrefUtil.formatDate(this, hijri, new char[] { 'd', 'M', 'y' }).trim());
		float[] results = new float[1];
		Location.distanceBetween(settings.getLatitude().doubleValue(), settings.getLongitude().doubleValue(),
				LocationPrefUtil.MAKKAH.getLatitude(), LocationPrefUtil.MAKKAH.getLongitude(), results);
		((TextView) findViewById(ViewIds.distance)).setText(PrefUtil.formatDistance(this, results[0]));
	}

	@Override
	public boolean onHandleActionBarItemClick(ActionBarItem action, int position) {
		if (action.getItemId() == ViewIds.action_bar_locate) {
			startActivity(new Intent(this, LocationActivity.class));
			return true;
		} else if (action.getItemId() == ViewIds.action_bar_compass) {
			startActivity(new Intent(this, CompassActivity.class));
			return true;
		}
		return super.onHandleActionBarItemClick(action, position);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(Menus.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == ViewIds.menu_settings) {
			startActivity(new Intent(this, BetterPreferences.class));
		} else if (id == ViewIds.menu_location) {
			startActivity(new Intent(this, LocationActivity.class));
		} else if (id == ViewIds.menu_compass) {
			startActivity(new Intent(this, CompassActivity.class));
		} else if (id == ViewIds.menu_info) {
			startActivity(new Intent(this, InfoTabActivity.class));
		} else if (id == ViewIds.menu_share) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_SUBJECT, getString(StringResourceIds.app_name));
			share.putExtra(Intent.EXTRA_TEXT, getString(StringResourceIds.share_content));
			startActivity(Intent.createChooser(share, getString(StringResourceIds.share_title)));
		} else if (id == ViewIds.menu_more_apps) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Jalderen")));
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/** Brings the main screen back to the top of the task. */
	public static Intent createHomeIntent(Context context, GDApplication application) {
		Intent intent = new Intent(context, AzanActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}
}
