/*
 * Names the int identifiers of single views and menu items as literal static final constants, so
 * each is a compile-time constant that can serve as a switch case label and is copied into any
 * class that reads it. All 136 values are distinct and lie from 2131165184 to 2131165321;
 * 2131165200 and 2131165211 are the only numbers in that span no field uses.
 */
package com.jalderen.myazan;

/**
 * None of the three groups is in value order, so finding an unused number means checking all of
 * them.
 */
public final class ViewIds {
	/**
	 * For each of fajr, shorooq, dohr, asr, maghreb and isha there is a plain, a Time, an
	 * _adjustment and a _notification field, each family numbered in that same prayer order: plain
	 * ones run 2131165259 to 2131165264, Time adds 39, _adjustment adds 7 and _notification adds
	 * 26, so fajr 2131165259 pairs with fajrTime 2131165298.
	 */
	public static final int asr = 2131165262;
	public static final int asrTime = 2131165301;
	public static final int asr_adjustment = 2131165269;
	public static final int asr_notification = 2131165288;
	public static final int bottomPanel = 2131165207;
	public static final int change_log_scrollview = 2131165199;
	public static final int compass_layers = 2131165203;
	public static final int compass_menu_calibrate = 2131165311;
	public static final int compass_menu_home = 2131165309;
	public static final int compass_north_arrow = 2131165307;
	public static final int compass_qibla_arrow = 2131165308;
	public static final int compass_top = 2131165206;
	public static final int container = 2131165244;
	public static final int custom_calc_parameters = 2131165274;
	public static final int dashboard = 2131165185;
	public static final int day_adjustment_parameters = 2131165280;
	public static final int dohr = 2131165261;
	public static final int dohrTime = 2131165300;
	public static final int dohr_adjustment = 2131165268;
	public static final int dohr_notification = 2131165287;
	public static final int empty = 2131165186;
	public static final int fajr = 2131165259;
	public static final int fajrTime = 2131165298;
	public static final int fajr_adjustment = 2131165266;
	public static final int fajr_notification = 2131165285;
	/**
	 * Together with normal, dashboard and empty, the gd_ segment and action bar fields hold
	 * 2131165184 to 2131165191, and the six action_bar_ fields further down continue from
	 * 2131165192 to 2131165197.
	 */
	public static final int gd_action_bar = 2131165189;
	public static final int gd_action_bar_content_view = 2131165191;
	public static final int gd_action_bar_host = 2131165190;
	public static final int gd_description = 2131165216;
	public static final int gd_drawable = 2131165217;
	public static final int gd_progress_bar = 2131165219;
	public static final int gd_segmented_bar = 2131165187;
	public static final int gd_segmented_content_view = 2131165188;
	public static final int gd_text = 2131165218;
	public static final int kaaba = 2131165257;
	public static final int locationImg = 2131165235;
	public static final int loc_detail = 2131165248;
	public static final int mainPanel = 2131165252;
	/**
	 * The menu_ fields, the compass_menu_ pair and the two locations_menu_ fields together take
	 * every number from 2131165309 to 2131165321, the top of the range.
	 */
	public static final int menu_compass = 2131165317;
	public static final int menu_info = 2131165319;
	public static final int menu_location = 2131165318;
	public static final int menu_locview_current = 2131165313;
	public static final int menu_locview_home = 2131165312;
	public static final int menu_locview_remove = 2131165314;
	public static final int menu_more_apps = 2131165321;
	public static final int menu_settings = 2131165310;
	public static final int menu_share = 2131165320;
	public static final int normal = 2131165184;
	public static final int north_arrow = 2131165204;
	public static final int prayers_adjustment = 2131165265;
	public static final int prayers_notification = 2131165284;
	public static final int prayersPanel = 2131165258;
	public static final int qibla_arrow = 2131165205;
	public static final int sensorStatusPanel = 2131165202;
	public static final int shorooq = 2131165260;
	public static final int shorooqTime = 2131165299;
	public static final int shorooq_adjustment = 2131165267;
	public static final int shorooq_notification = 2131165286;
	public static final int sound = 2131165293;
	public static final int vibrate = 2131165292;
	public static final int web_view = 2131165294;
	public static final int widget = 2131165295;

	public static final int about = 2131165198;
	public static final int action_bar_add = 2131165194;
	public static final int action_bar_calibrate = 2131165197;
	public static final int action_bar_compass = 2131165193;
	public static final int action_bar_locate = 2131165192;
	public static final int action_bar_make_default = 2131165196;
	public static final int action_bar_remove = 2131165195;
	public static final int adjMinutes = 2131165273;
	public static final int adjustment = 2131165281;
	public static final int angle = 2131165279;
	public static final int angleOrMin = 2131165277;
	public static final int artwork = 2131165232;
	public static final int city = 2131165253;
	public static final int day = 2131165282;
	public static final int day_adjustment = 2131165283;
	public static final int description = 2131165247;
	public static final int detail = 2131165236;
	public static final int distance = 2131165256;
	public static final int fajr_angle = 2131165275;
	public static final int gd_separator_text = 2131165228;
	public static final int gregTime = 2131165254;
	public static final int heading = 2131165208;
	public static final int img = 2131165243;
	public static final int isha = 2131165264;
	public static final int ishaTime = 2131165303;
	public static final int isha_adjustment = 2131165271;
	public static final int isha_custom_param = 2131165276;
	public static final int isha_notification = 2131165290;
	/**
	 * islMonth, islDay and islYear take 2131165304 to 2131165306, right after ishaTime at
	 * 2131165303, while islTime sits apart at 2131165255 beside gregTime at 2131165254.
	 */
	public static final int islDay = 2131165305;
	public static final int islMonth = 2131165304;
	public static final int islTime = 2131165255;
	public static final int islYear = 2131165306;
	/**
	 * locLatitude, locLongitude, locAltitude, locCountryName and locDefault run from 2131165237 to
	 * 2131165241, and locId, locPlaceName and locCountryCode form a second run from 2131165249 to
	 * 2131165251.
	 */
	public static final int locAltitude = 2131165239;
	public static final int locCountryCode = 2131165251;
	public static final int locCountryName = 2131165240;
	public static final int locDefault = 2131165241;
	public static final int locId = 2131165249;
	public static final int locLatitude = 2131165237;
	public static final int locLongitude = 2131165238;
	public static final int listviewperso = 2131165242;
	public static final int locPlaceName = 2131165250;
	public static final int locations_menu_add = 2131165316;
	public static final int locations_menu_home = 2131165315;
	public static final int maghreb = 2131165263;
	public static final int maghrebTime = 2131165302;
	public static final int maghreb_adjustment = 2131165270;
	public static final int maghreb_notification = 2131165289;
	public static final int magneticSensorStatus = 2131165209;
	public static final int minutes = 2131165278;
	public static final int name = 2131165233;
	public static final int notification = 2131165291;
	public static final int placeName = 2131165297;
	public static final int prayerName = 2131165272;
	public static final int prayerTime = 2131165296;
	public static final int qiblaHeading = 2131165201;
	public static final int sensorStatus = 2131165210;
	public static final int tick = 2131165245;
	public static final int time = 2131165234;
	public static final int title = 2131165246;

	/**
	 * The gdi_ fields fill 2131165220 to 2131165227, and the gd_ fields below fill 2131165212 to
	 * 2131165215 and 2131165229 to 2131165231.
	 */
	public static final int gdi_arrow_down = 2131165226;
	public static final int gdi_arrow_up = 2131165221;
	public static final int gdi_footer = 2131165225;
	public static final int gdi_grid = 2131165227;
	public static final int gdi_header = 2131165220;
	public static final int gdi_quick_action_items = 2131165224;
	public static final int gdi_rack = 2131165223;
	public static final int gdi_scroll = 2131165222;
	public static final int gd_action_bar_home_item = 2131165212;
	public static final int gd_action_bar_item = 2131165214;
	public static final int gd_action_bar_item_progress_bar = 2131165215;
	public static final int gd_action_bar_title = 2131165213;
	public static final int gd_subtext = 2131165229;
	public static final int gd_subtitle = 2131165230;
	public static final int gd_thumbnail = 2131165231;
}
