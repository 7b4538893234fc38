package com.jalderen.myazan.compass;

/**
 * Notifies {@link #onAccuracyUpdate(int) compass accuracy change}, 
 * {@link #onRotationChanged(float, boolean) rotation change}, 
 * {@link #onQiblaAlignmentChanged(boolean) NEEDLE mode update} 
 * and {@link #onQiblaDirection(float) Qibla cardinal direction received}.
 */
public interface CompassCallback
{
	/**
	 * Receives the current magnetometer accuracy after each heading update.
	 * 
	 * @see      SensorEventListener#onAccuracyChanged(android.hardware.Sensor, int)
	 */
	void onAccuracyUpdate(int accuracy);
	
	/** 
	 * Receives the average accuracy of the first five magnetometer readings.
	 * 
	 * @see     #onAccuracyUpdate(int) 
	 */
	void onInitialAccuracy(int accuracy);
	
	/**
	 * Signals when user facing the {@link #onQiblaDirection(float) Qibla 
	 * cardinal direction}/ "NEEDLE mode".  
	 */
	void onQiblaAlignmentChanged(boolean align);
	
	/** 
	 * Notifies Qibla cardinal direction. 
	 * The direction / angle (in degrees) at which Mecca is located from the 
	 * user's current location.   
	 */
	void onQiblaDirection(float direction);
	
	/**
	 * Receives compass cardinal direction / azimuth / absolute azimuth (0~360 
	 * degrees) via {@link SensorEventListener#onSensorChanged(android.hardware.SensorEvent) 
	 * onSensorChanged} method.
	 */
	void onAzimuthChanged(float azimuth);
	
	/** 
	 * Signals rotation changes. Rotation is used to rotate the cardinal 
	 * direction indicator.
	 * {@code animate} argument will only be true during the first compass 
	 * fix. Subsequent calls will be with {@code FALSE}.       
	 * 
	 * @param rotation    the degree value the cardinal direction indicator should 
	 * 					  be rotated with
	 * @param animate     if the rotation should be done in animated or unanimated way
	 */
	void onRotationChanged(float rotation, boolean animate);
}
