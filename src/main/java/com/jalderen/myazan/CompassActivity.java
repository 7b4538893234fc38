/*
 * Turns sensor readings into a qibla compass screen. On each resume the activity works out the
 * magnetic declination and the bearing to Makkah for the default location, reads the noise filter
 * setting, and hands all three to the tracker before starting it; on pause it stops the tracker.
 * The tracker then reports back through the CompassCallback methods, which write the heading and
 * accuracy texts and rotate the two arrows. The qibla bearing it reports is kept in a field,
 * because each rotation update turns the qibla arrow by the dial rotation plus that bearing.
 */
package com.jalderen.myazan;

import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.GeomagneticField;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalderen.myazan.compass.CompassCallback;
import com.jalderen.myazan.compass.CompassTracker;
import com.jalderen.myazan.prefs.CompassPreferences;
import com.jalderen.myazan.prefs.LocationPrefUtil;
import com.jalderen.myazan.util.MyLocation;

import greendroid.app.GDActivity;
import greendroid.app.GDApplication;
import greendroid.graphics.drawable.ActionBarDrawable;
import greendroid.widget.ActionBarItem;
import greendroid.widget.NormalActionBarItem;

/**
 * Qibla compass for the default location: the dial and the qibla arrow turn with the device, the
 * heading, the qibla heading and the sensor accuracy are written below, and the top mark lights
 * while the device faces the qibla.
 */
public class CompassActivity extends GDActivity implements CompassCallback {
	
	/** cardinal names, clockwise from north in steps of 45 degrees */
	private static final int[] CARDINALS = {
		StringResourceIds.compass_north, StringResourceIds.compass_north_east,
		StringResourceIds.compass_east, StringResourceIds.compass_south_east,
		StringResourceIds.compass_south, StringResourceIds.compass_south_west,
		StringResourceIds.compass_west, StringResourceIds.compass_north_west };
	
	/**
	 * Created once in onCreate, configured and started in each onResume, and stopped in onPause,
	 * so the sensors run only while this screen is in front.
	 */
	private CompassTracker tracker;
	private View northArrow, qiblaArrow;
	private ImageView compassTop;
	private TextView heading, qiblaHeading, sensorStatus;
	
	/** qibla direction in degrees east of true north, as received from the tracker */
	private float qibla;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarContentView(Layouts.compass);
		
		addActionBarItem(getGDActionBar().newActionBarItem(NormalActionBarItem.class)
				.setDrawable(new ActionBarDrawable(getResources(), DrawableRes.ic_menu_calibrate)), ViewIds.action_bar_calibrate);
		
		northArrow = findViewById(ViewIds.north_arrow);
		qiblaArrow = findViewById(ViewIds.qibla_arrow);
		compassTop = (ImageView) findViewById(ViewIds.compass_top);
		heading = (TextView) findViewById(ViewIds.heading);
		qiblaHeading = (TextView) findViewById(ViewIds.qiblaHeading);
		sensorStatus = (TextView) findViewById(ViewIds.sensorStatus);
		
		tracker = new CompassTracker(this, this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// the default location and the noise filter may have changed while away
		MyLocation location = LocationPrefUtil.getDefaultLocation(this);
		// GeomagneticField takes float coordinates, altitude in metres and the time in
		// milliseconds; the declination drifts slowly, so it is recomputed from the current clock
		// on every resume.
		float declination = new GeomagneticField((float) location.getLatitude(), (float) location.getLongitude(), 
				(float) location.getAltitude(), System.currentTimeMillis()).getDeclination();
		
		// results[1] is the initial bearing from the location to Makkah
		float[] results = new float[2];
		// The array must have at least two slots or the bearing is not written; results[0]
		// receives the distance, which this screen does not use.
		Location.distanceBetween(location.getLatitude(), location.getLongitude(), 
				LocationPrefUtil.MAKKAH.getLatitude(), LocationPrefUtil.MAKKAH.getLongitude(), results);
		
		// The value is stored as a string and must parse as a float; "0.1" is used when nothing is
		// stored.
		float smoothing = Float.parseFloat(PreferenceManager.getDefaultSharedPreferences(this)
				.getString(getString(StringResourceIds.noise_filter), "0.1"));
		
		tracker.configure(declination, results[1], smoothing);
		if (!tracker.start()) sensorStatus.setText(StringResourceIds.compass_hardware_not_available);
	}
	
	@Override
	protected void onPause() {
		tracker.stop();
		super.onPause();
	}
	
	@Override
	public void onAccuracyUpdate(int accuracy) {
		// The SENSOR_STATUS constants rise with accuracy (unreliable 0, low 1, medium 2, high 3):
		// high or above reads high, exactly medium reads medium, and low, unreliable or any other
		// value falls to the last text.
		sensorStatus.setText(accuracy >= SensorManager.SENSOR_STATUS_ACCURACY_HIGH ? StringResourceIds.compass_status_high 
				: (accuracy == SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM ? StringResourceIds.compass_status_medium 
						: StringResourceIds.compass_status_unreliable_low));
	}
	
	@Override
	public void onInitialAccuracy(int accuracy) {
		// Only a first reading below medium, that is low or unreliable, suggests calibrating;
		// later drops only change the status text.
		if (accuracy < SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM) {
			Toast.makeText(this, StringResourceIds.compass_toast_calibrate, Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public void onQiblaAlignmentChanged(boolean align) {
		compassTop.setImageResource(align ? DrawableRes.compass_top_on : DrawableRes.compass_top_off);
	}
	
	@Override
	public void onQiblaDirection(float direction) {
		// Stored for onRotationChanged; until the first call it stays 0 and the qibla arrow lies
		// over the north arrow.
		qibla = direction;
		// The rounding happens before % 360, so 359.6 shows as 0 rather than 360.
		qiblaHeading.setText(getString(StringResourceIds.compass_qibla_heading, 
				Math.round(direction) % 360, getString(cardinal(direction))));
	}
	
	@Override
	public void onAzimuthChanged(float azimuth) {
		heading.setText(getString(StringResourceIds.compass_your_heading, 
				Math.round(azimuth) % 360, getString(cardinal(azimuth))));
	}
	
	@Override
	public void onRotationChanged(float rotation, boolean animate) {
		turn(northArrow, rotation, animate);
		// the qibla arrow sits on the dial at the qibla direction
		turn(qiblaArrow, rotation + qibla, animate);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(Menus.compass_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = true;
		if (item.getItemId() == ViewIds.compass_menu_calibrate) {
			showCalibration();
		} else if (item.getItemId() == ViewIds.compass_menu_home) {
			// The home intent carries FLAG_ACTIVITY_CLEAR_TOP, so it returns to the existing
			// AzanActivity instead of stacking a new one.
			startActivity(AzanActivity.createHomeIntent(this, (GDApplication) getApplication()));
		} else if (item.getItemId() == ViewIds.menu_settings) {
			startActivity(new Intent(this, CompassPreferences.class));
		} else {
			retValue = super.onOptionsItemSelected(item);
		}
		return retValue;
	}
	
	@Override
	public boolean onHandleActionBarItemClick(ActionBarItem item, int position) {
		if (item.getItemId() == ViewIds.action_bar_calibrate) {
			showCalibration();
			return true;
		}
		return super.onHandleActionBarItemClick(item, position);
	}
	
	/**
	 * Shared by the calibrate menu entry and the calibrate action bar item.
	 */
	private void showCalibration() {
		new AlertDialog.Builder(this)
			.setTitle(StringResourceIds.menu_calibrate)
			.setView(getLayoutInflater().inflate(Layouts.compass_calibration, null))
			.setPositiveButton(StringResourceIds.dialog_ok, new CompassDismissListener(this))
			.show();
	}
	
	/** the name of the 45 degree sector the direction (0~360) falls in */
	private static int cardinal(float degrees) {
		// Rounding to the nearest multiple of 45 centres each sector on its name: 350 gives 7.78,
		// rounds to 8 and wraps by % 8 to 0, north; 100 gives 2.22, rounds to 2, east.
		return CARDINALS[Math.round(degrees / 45f) % 8];
	}
	
	private static void turn(View view, float rotation, boolean animate) {
		// a running animation would overwrite the new rotation
		view.animate().cancel();
		// animate() eases to the absolute rotation, while setRotation jumps there at once.
		if (animate) view.animate().rotation(rotation);
		else view.setRotation(rotation);
	}
}
