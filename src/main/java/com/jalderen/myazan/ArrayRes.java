/*
 * Named int constants, one per array used by the app, kept in one final class so other code refers
 * to each array by name rather than by its number.
 */
package com.jalderen.myazan;

public final class ArrayRes {

	/**
	 * Each name with a "_values" twin is numbered one below it, as here: calculation_methods is
	 * 2131492867 and calculation_methods_values is 2131492868.
	 */
	public static final int calculation_methods = 2131492867;
	public static final int calculation_methods_values = 2131492868;
	public static final int compass_noise_filter = 2131492875;
	public static final int compass_noise_filter_values = 2131492876;
	public static final int dst = 2131492865;
	public static final int edit_location_ctxt_menu = 2131492877;
	public static final int gmt = 2131492866;
	public static final int high_latitudes_methods = 2131492873;
	public static final int high_latitudes_methods_values = 2131492874;
	public static final int isha_custom_param = 2131492869;
	public static final int isha_minutes = 2131492870;
	public static final int islamic_months = 2131492864;
	public static final int juristic_methods = 2131492871;
	public static final int juristic_methods_values = 2131492872;
	public static final int location_sources = 2131492878;
}
