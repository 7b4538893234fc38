/*
 * Drives CompassTracker through Robolectric's shadow sensor manager, with this test as its
 * callback and synthetic events standing for a flat device turned to a heading. Each test calls
 * configure, then start, then sends events. The callbacks keep only the latest rotation and
 * azimuth but append every alignment change and initial accuracy, so a test can check both values
 * and how often they were reported.
 */
package com.jalderen.myazan.compass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CompassTrackerTest implements CompassCallback {
	private final Context context = RuntimeEnvironment.getApplication();
	private final ShadowSensorManager sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private final Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
	private final List<Object> alignments = new ArrayList<Object>(), initial = new ArrayList<Object>();
	private float rotation, azimuth;
	private CompassTracker tracker;

	public void onAccuracyUpdate(int accuracy) { }
	public void onInitialAccuracy(int accuracy) { initial.add(accuracy); }
	public void onQiblaAlignmentChanged(boolean align) { alignments.add(align); }
	public void onQiblaDirection(float direction) { }
	public void onAzimuthChanged(float azimuth) { this.azimuth = azimuth; }
	public void onRotationChanged(float rotation, boolean animate) { this.rotation = rotation; }

	@Before
	public void start() {
		// Both sensors are registered before the tracker is constructed, so they are present in
		// the shadow manager from its creation on.
		sensors.addSensor(accelerometer);
		sensors.addSensor(magnetometer);
		tracker = new CompassTracker(context, this);
	}

	/** a flat device whose top edge points at the magnetic heading */
	private void face(float magneticHeading, int accuracy) {
		double m = Math.toRadians(magneticHeading);
		// Gravity only along z means the device lies flat, screen up.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] {0f, 0f, 9.81f}).setTimestamp(1).build());
		// The horizontal field follows the heading, e.g. heading 0 gives (0, 30) and heading 90
		// gives (-30, 0); only this event carries the accuracy under test.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetometer).setAccuracy(accuracy)
				.setValues(new float[] {(float) (-30 * Math.sin(m)), (float) (30 * Math.cos(m)), -30f}).setTimestamp(1).build());
	}

	@Test
	public void declinationIsAddedAndTheResultWrappedAndNormalized() {
		tracker.configure(30f, 0f, 1f);
		tracker.start();
		// Declination 30 turns heading 170 into 200; the assertions expect azimuth 200 and
		// rotation as the negated wrapped value, -(-160) = 160.
		face(170f, 3);	// 200 wraps to -160
		assertEquals(160f, rotation, 0.01f);
		assertEquals(200f, azimuth, 0.01f);
		tracker.configure(-30f, 0f, 1f);
		// Mirrored: -170 - 30 = -200 wraps to 160, so azimuth is 160 and rotation -160.
		face(-170f, 3);	// -200 wraps to 160
		assertEquals(-160f, rotation, 0.01f);
		assertEquals(160f, azimuth, 0.01f);
	}

	@Test
	public void qiblaWindowIsReportedOnceOnEnteringAndOnceOnLeaving() {
		tracker.configure(0f, 100.4f, 1f);	// window 95~105
		tracker.start();
		// 90 is outside, 97 enters and reports true, 103 stays inside silently, 110 leaves and
		// reports false, 120 stays outside silently.
		for (float heading : new float[] {90f, 97f, 103f, 110f, 120f}) face(heading, 3);
		assertEquals("[true, false]", alignments.toString());
	}

	@Test
	public void initialAccuracyIsTheAverageOfTheFirstFiveReadings() {
		tracker.configure(0f, 0f, 1f);
		tracker.start();
		// The first five sum to 13 and 13 / 5 truncates to 2, not rounds to 3; the two later
		// readings of 0 must not cause a second report.
		for (int accuracy : new int[] {3, 3, 3, 2, 2, 0, 0}) face(90f, accuracy);
		assertEquals("[2]", initial.toString());
	}
}
