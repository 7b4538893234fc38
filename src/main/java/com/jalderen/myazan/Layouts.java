/*
 * Holds int identifiers, one per named layout, as constants with no behaviour of their own;
 * nothing here computes, checks or looks up a value. Each field is static final and set from a
 * literal, so the compiler copies its number into every class that reads it, and a changed value
 * only reaches those classes once they are rebuilt. The 57 fields take every value from 2130903040
 * to 2130903096 exactly once, and the values rise in the alphabetical order of the field names.
 */
package com.jalderen.myazan;

/**
 * Being final, the class cannot be subclassed, and with no declared constructor an instance would
 * carry no state.
 */
public final class Layouts {
	/**
	 * This group jumps from 2130903043 to 2130903072 because the gd_ block below fills the numbers
	 * in between.
	 */
	public final static int about = 2130903040;
	public final static int change_log = 2130903041;
	public final static int compass = 2130903042;
	public final static int compass_calibration = 2130903043;
	public final static int info = 2130903072;
	public final static int line = 2130903073;
	public final static int list = 2130903074;
	public final static int location_view = 2130903075;
	public final static int location_view_text_view = 2130903076;
	public final static int locations = 2130903077;
	public final static int locations_item_line = 2130903078;
	public final static int locations_loc_detail = 2130903079;
	public final static int locations_loc_detail_line = 2130903080;
	public final static int myazanmain = 2130903081;
	public final static int prayer_name_text_view = 2130903082;
	public final static int prefs_adjustment = 2130903083;
	public final static int prefs_adjustment_line = 2130903084;
	public final static int prefs_custom_calc_method = 2130903085;
	public final static int prefs_custom_calc_method_line = 2130903086;
	public final static int prefs_day_adjustment = 2130903087;
	public final static int prefs_day_adjustment_line = 2130903088;
	public final static int prefs_notification = 2130903089;
	public final static int prefs_notification_line = 2130903090;
	public final static int spinner_custom_dropdown_layout = 2130903091;
	public final static int spinner_custom_layout = 2130903092;
	public final static int web_view = 2130903093;
	public final static int widget = 2130903094;
	public final static int widget_all_prayers = 2130903095;
	public final static int widget_calendar = 2130903096;

	/**
	 * These fields count up by one from 2130903044, so gd_action_bar_dashboard is 2130903044 and
	 * gd_content_dashboard, five lines on, is 2130903049.
	 */
	public final static int gd_action_bar_dashboard = 2130903044;
	public final static int gd_action_bar_empty = 2130903045;
	public final static int gd_action_bar_item_base = 2130903046;
	public final static int gd_action_bar_item_loader = 2130903047;
	public final static int gd_action_bar_normal = 2130903048;
	public final static int gd_content_dashboard = 2130903049;
	public final static int gd_content_empty = 2130903050;
	public final static int gd_content_normal = 2130903051;
	public final static int gd_description_item_view = 2130903052;
	public final static int gd_drawable_item_view = 2130903053;
	public final static int gd_list_content_dashboard = 2130903054;
	public final static int gd_list_content_empty = 2130903055;
	public final static int gd_list_content_normal = 2130903056;
	public final static int gd_long_text_item_view = 2130903057;
	public final static int gd_progress_item_view = 2130903058;
	public final static int gd_quick_action_bar = 2130903059;
	public final static int gd_quick_action_bar_item = 2130903060;
	public final static int gd_quick_action_grid = 2130903061;
	public final static int gd_quick_action_grid_item = 2130903062;
	public final static int gd_segment = 2130903063;
	public final static int gd_separator_item_view = 2130903064;
	public final static int gd_subtext_item_view = 2130903065;
	public final static int gd_subtitle_item_view = 2130903066;
	public final static int gd_tab_content = 2130903067;
	public final static int gd_tab_indicator = 2130903068;
	public final static int gd_text_item_view = 2130903069;
	public final static int gd_thumbnail_item_view = 2130903070;
	/**
	 * Without the gd_ prefix this field still closes the block at 2130903071, one below info at
	 * 2130903072.
	 */
	public final static int headed_text_item_view = 2130903071;
}
