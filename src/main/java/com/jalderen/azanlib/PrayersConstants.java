/*
 * Default settings: Muslim World League angles, the standard Asr shadow and the angle-based high
 * latitude rule.
 */
package com.jalderen.azanlib;

public class PrayersConstants {
	public static final CalculationMethod calculationMethod = CalculationMethod.MUSLIM_WORLD_LEAGUE;
	public static final AsrJuristic asrJuristic = AsrJuristic.STANDARD;
	public static final HighLatitudeRule highLatitudeRule = HighLatitudeRule.ANGLE_BASED;
}
