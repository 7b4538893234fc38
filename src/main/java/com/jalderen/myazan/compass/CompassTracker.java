package com.jalderen.myazan.compass;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.WindowManager;

/**
 * Compass
 *
 */
public class CompassTracker
{
	public static final String TAG = CompassTracker.class.getSimpleName();
	
	/** 
	 * min to max difference in degrees to be considered align with 
	 * qibla cardinal direction 
	 */
	float qiblaMin, qibla, qiblaMax;
	
	/** magnetic declination in degrees */
	float declination;
	
	/** 
	 * true until the first rotation update has been passed to 
	 * {@link CompassCallback#onRotationChanged(float, boolean)} during the 
	 * compass tracking session. 
	 */
	boolean initialFix = true;
	
	/** active update or not */
	private boolean registered = false;
	
	CompassCallback callback;
	Display display;
	
	/** 
	 * low pass filter factor used by {@link CompassSensorListener} to 
	 * smoothen compass movements 
	 */
	float smoothing = 0.1f;
	
	private SensorManager sensorManager;
	private Sensor accelerometer, magnetometer;
	/** 
	 * uses ({@link SensorEventListener}) to receive events from sensor and 
	 * custom {@link CompassCallback} to handle events 
	 */
	private final SensorEventListener sensorListener = new CompassSensorListener(this);
	
	
	/**
	 * initiates compass sensors, its cardinal values and display (for device 
	 * orientation) setup
	 * 
	 * @param context  
	 * @param callback  custom callback to receive events from compass sensors
	 */
	public CompassTracker(Context context, CompassCallback callback) {
		
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		this.callback = callback;
		display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	}
	
	/**
	 * configure two important compass variables: declination and qibla 
	 * cardinal direction. also set the low pass filter value to smoothen 
	 * compass movements.
	 */
	public final void configure(float declination, float qibla, float smoothing) {
		
		this.declination = declination;
		// Qibla is kept as a whole degree in 0~360: -45.3 becomes 314.7 and rounds to 315, so the
		// alignment window is 310 to 320.
		this.qibla = ((float) Math.round(normalizeAngle(qibla)));
		// The alignment window is five degrees either side of qibla. The bounds are plain sums and
		// are not wrapped, so a qibla near 0 or 360 gives a bound outside 0~360.
		this.qiblaMin = this.qibla - 5f;
		this.qiblaMax = this.qibla + 5f;
		// The callback receives the rounded and normalized qibla, not the raw argument.
		callback.onQiblaDirection(this.qibla);
		
		this.smoothing = smoothing;
	}
	
	/**
	 * Returns true only when both sensors exist and both registrations succeed.
	 */
	public final boolean start() {
		
		if (sensorManager != null &&
				accelerometer != null &&
				magnetometer != null) {
			
			registered = sensorManager.registerListener(sensorListener, accelerometer, 
					SensorManager.SENSOR_DELAY_UI);
			// Because of the short-circuit &&, the magnetometer is registered only if the
			// accelerometer registration succeeded.
			registered = registered && sensorManager.registerListener(sensorListener, 
					magnetometer, SensorManager.SENSOR_DELAY_UI);
		}
		return registered;
	}
	
	public final void stop() {
		
		// One call removes the listener from both sensors.
		sensorManager.unregisterListener(sensorListener);
	}
	
	/** convert negative angle to 0~360 range */
	static float normalizeAngle(float degrees) {
		
		// A negative input is shifted by 360 exactly once, so -90 gives 270. A zero or positive
		// input is returned unchanged.
		return (degrees < 0f ? (360f - Math.abs(degrees)) : degrees);
	}
}
