package com.jalderen.myazan.compass;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;

/**
 * Compass sensors event listener 
 *
 */
final class CompassSensorListener implements SensorEventListener
{
	final CompassTracker tracker;
	
	/**
	 * values out from accelerometer + its instance to calculate azimuth 
	 * (orientation in degrees east of north) 
	 */
	float[] gravity;
	
	/**
	 * values out from magnetometer + its instance to calculate azimuth 
	 * (orientation in degrees east of north)
	 */
	float[] geomagnetic;
	
	/** used to keep track of azimuth value and to smoothen compass movements */
	private Float lastAzimuth;
	
	/**
	 * array to receive the rotation matrix and to calculate azimuth with 
	 * {@code gravity} and {@code geomagnetic} values 
	 */
	float[] rotationMatrix;
	
	private boolean inQibla;
	private int accuracy;
	/**
	 * sampleCount counts up to 6. Values 0 to 4 collect samples, 5 computes the average once, and
	 * 6 stops sampling for the rest of this listener's life.
	 */
	private int sampleCount, accuracySum;
	
	CompassSensorListener(CompassTracker tracker) {
		this.tracker = tracker;
		
		gravity = new float[3];			// x,y,z accelerometer values
		geomagnetic = new float[] {0, 0, 0};  // x,y,z magnetometer values
		lastAzimuth = 0f;				// last recorded azimuth value
		rotationMatrix = new float[9];  // rotation matrix contains a 3x3 matrix
		inQibla = false;
		
		accuracy = sampleCount = accuracySum = 0;
	}
	
	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) { }
	
	@Override
	public final void onSensorChanged(SensorEvent event) {
		
		// low-pass filter for accelerometer values  
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			// The filter updates gravity in place starting from zeros. With smoothing 0.1, a
			// steady 9.8 reads 0.98 after one event and approaches 9.8 only over later events.
			gravity = lowPass(event.values.clone(), gravity, tracker.smoothing);
		}
		
		// low-pass filter for magnetometer values
		if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			// The accuracy reported on later updates is the latest raw value, except on the sixth
			// event, when the average replaces it.
			accuracy = event.accuracy;
			
			// sample only the first five callback to get average compass accuracy
			if (sampleCount < 5) {
				accuracySum += event.accuracy;
				sampleCount++;
				
			// on the sixth callback calculate the average of the sampled accuracies
			} else if (sampleCount == 5) {
				sampleCount++;
				// This is integer division: accuracies 3,3,3,2,2 sum to 13 and give 2.
				// onInitialAccuracy fires exactly once.
				accuracy = (accuracySum / 5);
				
				tracker.callback.onInitialAccuracy(accuracy);
			}
			geomagnetic = lowPass(event.values.clone(), geomagnetic, tracker.smoothing);
		}
		
		// Both arrays are set in the constructor and lowPass returns its output array, so this
		// block runs on every event from either sensor.
		if (null != gravity && null != geomagnetic) {
			
			// compute the rotation matrix: merges accelerometer and magnetometer (gms) 
			// data into a rotation matrix ({@code rotationMatrix}). also transform the 
			// coordinate system from phone's standard axis (x,y & z) into Earth's axis
			final boolean success = SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic);
			// When no rotation matrix can be computed, the event produces no callbacks at all.
			if (success) {
				float[] orientation = new float[3];
				
				// these flags tells {@code remapCoordinateSystem} how to map the 
				// compass coordinate system to that of the device's
				int axisX = 0, axisY = 0;
				
				// retrieve the orientation argument for {@code remapCoordinateSystem} 
				// based on the device's screen rotation relative to its holder
				int screenAngle = tracker.display.getOrientation();
				// The axes are chosen per screen rotation so that the azimuth follows the screen's
				// current top edge.
				switch (screenAngle) {
					case Surface.ROTATION_0:
						axisX = SensorManager.AXIS_X;
						axisY = SensorManager.AXIS_Y;
						break;
					
					case Surface.ROTATION_90:
						axisX = SensorManager.AXIS_Y;
						axisY = SensorManager.AXIS_MINUS_X;
						break;
					
					case Surface.ROTATION_180:
						axisX = SensorManager.AXIS_X;
						axisY = SensorManager.AXIS_MINUS_Y;
						break;
					
					case Surface.ROTATION_270:
						axisX = SensorManager.AXIS_MINUS_Y;
						axisY = SensorManager.AXIS_X;
						break;
					
					default:
						axisX = SensorManager.AXIS_X;
						axisY = SensorManager.AXIS_Y;
				}
				
				// remap the rotation matrix for new screen orientation or flip from above
				final float[] adjustedRotationMatrix = new float[9];
				SensorManager.remapCoordinateSystem(rotationMatrix, axisX, axisY, adjustedRotationMatrix);
				
				// fill in the {@code orientation} array with the remapped matrix and 
				// calculate the azimuth per {@link SensorManager#getOrientation}
				SensorManager.getOrientation(adjustedRotationMatrix, orientation);
				
				// first element in the {@code orientation} array from {@code getOrientation} is 
				// azimuth (rotation around the Z axis). range of results: [-pi, pi]
				final float azimuth = orientation[0];
				
				// used to smoothen compass movements and to nullify or 'jitter' effect
				final boolean normalize = Math.abs(lastAzimuth - azimuth) > 0.043f;
				
				// bring the azimuth between 0~360 for proper compass display
				if (normalize) {
					
					lastAzimuth = azimuth;
					
					// add the declination to the latest (magnetic) azimuth for compass needle rotation
					float degrees = (float) Math.toDegrees(lastAzimuth) + tracker.declination;
					// The result is wrapped into -180~180: 200 becomes -160 and -190 becomes 170.
					degrees = (degrees == 0f ? 0f : (degrees > 180.0f ? degrees - 360 : (degrees < -180 ? degrees + 360 : degrees)));
					
					// grab user's latest azimuth (used to rotate/cover the degree mark/number)
					float absoluteAzimuth = CompassTracker.normalizeAngle(degrees);
					
					// carry out callbacks
					tracker.callback.onRotationChanged(-degrees, tracker.initialFix);
					tracker.callback.onAzimuthChanged(absoluteAzimuth);
					
					// Only the first onRotationChanged call of a session gets initialFix true.
					if (tracker.initialFix) tracker.initialFix = false;
					
					// inQibla makes onQiblaAlignmentChanged fire only on entering or leaving the
					// window, not on every update.
					if (absoluteAzimuth >= tracker.qiblaMin && absoluteAzimuth <= tracker.qiblaMax) {
						if (!inQibla) {
							inQibla = true;
							tracker.callback.onQiblaAlignmentChanged(inQibla);
						}
					} else {
						// reset when out from QIBLA min-max range
						if (inQibla) {
							inQibla = false;
							tracker.callback.onQiblaAlignmentChanged(inQibla);
						}
					}
					
					tracker.callback.onAccuracyUpdate(accuracy);
				}
			}
		}
	}
	
	/** alpha: 0-1, low value to block high frequency */
	private static float[] lowPass(float[] input, float[] output, float alpha) {
		
		for (int i = 0; i < output.length; i++) {
			// Exponential smoothing: with alpha 0.1, a previous value of 0 and an input of 10, the
			// output is 1.0. An alpha of 1 passes the input through unchanged.
			output[i] = input[i] * alpha + (1.0f - alpha) * output[i];
		}
		return output;
	}
}
