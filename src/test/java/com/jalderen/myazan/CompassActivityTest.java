/*
 * Exercises the compass screen with sensor events fed in by hand. The device lies flat, and a
 * synthetic magnetic field encodes a chosen true heading, corrected by the declination at the
 * default location. The single test walks in order through missing hardware, the qibla text, noise
 * filtering, a filter change made on the preferences screen, the arrow rotations, the menu and
 * unregistering on pause. Each step relies on the state the earlier ones leave.
 */
package com.jalderen.myazan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.ListPreference;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalderen.myazan.prefs.CompassPreferences;
import com.jalderen.myazan.prefs.LocationPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Sensors added through this shadow are what the activity finds, and events sent through it
	 * reach whatever listeners the activity has registered.
	 */
	private final ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private final Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
	// at the default location (Madinah) magnetic north lies a few degrees east of true north
	private final float declination = new GeomagneticField((float) LocationPrefUtil.MADINAH.getLatitude(),
			(float) LocationPrefUtil.MADINAH.getLongitude(), 628f, System.currentTimeMillis()).getDeclination();

	/** one reading of each sensor from a device lying flat, its top edge at the true heading */
	private void face(float trueHeading) {
		// In device axes y points to the top edge. For a flat device at magnetic heading m, north
		// lies at (-sin m, cos m), scaled here to 30, and the field points down (z -30). The
		// declination is subtracted here, so the activity must add it back to report trueHeading.
		// Accuracy 3 is SENSOR_STATUS_ACCURACY_HIGH.
		double m = Math.toRadians(trueHeading - declination);
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] {0f, 0f, 9.81f}).setTimestamp(1).build());
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetometer).setAccuracy(3)
				.setValues(new float[] {(float) (-30 * Math.sin(m)), (float) (30 * Math.cos(m)), -30f}).setTimestamp(1).build());
	}

	private static String text(CompassActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static int topMark(CompassActivity activity) {
		return shadowOf(((ImageView) activity.findViewById(ViewIds.compass_top)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void compassShowsHeadingQiblaAndAlignment() {
		// This activity is built before any sensor is added, so it finds neither sensor and
		// reports the hardware as missing.
		CompassActivity noSensors = Robolectric.buildActivity(CompassActivity.class).setup().get();
		assertEquals(app.getString(StringResourceIds.compass_hardware_not_available), text(noSensors, ViewIds.sensorStatus));

		sensors.addSensor(accelerometer);
		sensors.addSensor(magnetometer);
		ActivityController<CompassActivity> controller = Robolectric.buildActivity(CompassActivity.class).setup();
		CompassActivity activity = controller.get();
		// The qibla bearing from the default location, in whole degrees with its compass-point
		// name.
		assertEquals("Qibla: 176° South", text(activity, ViewIds.qiblaHeading));

		// Sixty identical readings bring the smoothed heading to 135 from wherever it started.
		for (int n = 0; n < 60; n++) face(135f);
		assertEquals("Your heading: 135° South-East", text(activity, ViewIds.heading));
		assertEquals("Compass accuracy: high", text(activity, ViewIds.sensorStatus));
		// The top mark is compass_top_off while the heading is far from the qibla. It changes to
		// compass_top_on once the two align at 176.
		assertEquals(DrawableRes.compass_top_off, topMark(activity));
		// the default noise filter (0.1) moves only part of the way towards a new heading
		face(176f);
		assertNotEquals("Your heading: 176° South", text(activity, ViewIds.heading));

		// The activity is paused while the preferences screen sets the noise filter to 1.0, then
		// resumed to read the new value. With 1.0, one reading moves the heading all the way.
		controller.pause();
		ActivityController<CompassPreferences> prefs = Robolectric.buildActivity(CompassPreferences.class).setup();
		((ListPreference) prefs.get().findPreference(app.getString(StringResourceIds.noise_filter))).setValue("1.0");
		prefs.pause().stop().destroy();
		controller.resume();
		face(176f);
		assertEquals("Your heading: 176° South", text(activity, ViewIds.heading));
		assertEquals(DrawableRes.compass_top_on, topMark(activity));
		// The north arrow turns against the heading (-176 degrees). The qibla arrow sits at 0,
		// pointing straight up, because the device faces the qibla. The delta of 0.5 absorbs float
		// rounding.
		assertEquals(176f, -activity.findViewById(ViewIds.north_arrow).getRotation(), 0.5f);
		assertEquals(0f, activity.findViewById(ViewIds.qibla_arrow).getRotation(), 0.5f);

		// The activity's own onCreateOptionsMenu fills the RoboMenu, so its items can be found by
		// id.
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findItem(ViewIds.compass_menu_calibrate));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Confirming the calibration dialog and then idling the looper must close it.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		activity.onOptionsItemSelected(menu.findItem(ViewIds.compass_menu_home));
		assertEquals(AzanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.onOptionsItemSelected(menu.findItem(ViewIds.menu_settings));
		assertEquals(CompassPreferences.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// After this second pause no sensor listener is left, so every listener registered on
		// resume is removed on pause.
		controller.pause();
		assertEquals(0, sensors.getListeners().size());
	}
}
