/*
 * Holds integer ids for drawable resources, which code passes to Android's Resources, as
 * LocationViewActivity does when it builds ActionBarDrawable icons for its action bar. Every
 * member is a static final int with a literal value, so Java treats each as a compile-time
 * constant. Classes that read these constants embed the numbers in their own compiled code, so a
 * changed value only takes effect after those users are recompiled.
 */
package com.jalderen.myazan;

/**
 * Holds no state and declares no constructor, so Java supplies the default public one. The
 * constants are read statically and never through an instance.
 */
public final class DrawableRes {
    /**
     * Each value is exactly one more than the line before, and the names run in alphabetical
     * order. For example, action_bar_background is 2130837504 and icon, 104 lines further down, is
     * 2130837608, which is 104 higher.
     */
    public static final int action_bar_background = 2130837504;
    public static final int action_bar_divider = 2130837505;
    public static final int button_notif = 2130837506;
    public static final int button_sound = 2130837507;
    public static final int button_vibrate = 2130837508;
    public static final int compass_bg = 2130837509;
    public static final int compass_eight = 2130837510;
    public static final int compass_gradient_bg = 2130837511;
    public static final int compass_layers = 2130837512;
    public static final int compass_north_arrow = 2130837513;
    public static final int compass_qibla_arrow = 2130837514;
    public static final int compass_top_off = 2130837515;
    public static final int compass_top_on = 2130837516;
    /**
     * Because every value in the run is different, an id compared against these constants matches
     * at most one name.
     */
    public static final int gd_action_bar_add = 2130837517;
    public static final int gd_action_bar_compass = 2130837518;
    public static final int gd_action_bar_compose = 2130837519;
    public static final int gd_action_bar_edit = 2130837520;
    public static final int gd_action_bar_export = 2130837521;
    public static final int gd_action_bar_home = 2130837522;
    public static final int gd_action_bar_item = 2130837523;
    public static final int gd_action_bar_item_focused = 2130837524;
    public static final int gd_action_bar_item_pressed = 2130837525;
    public static final int gd_action_bar_locate = 2130837526;
    public static final int gd_action_bar_locate_myself = 2130837527;
    /**
     * LocationViewActivity draws its make-default action bar item with this id.
     */
    public static final int gd_action_bar_mark = 2130837528;
    public static final int gd_action_bar_refresh = 2130837529;
    /**
     * LocationViewActivity draws its remove action bar item with this id; that item opens the
     * delete confirmation.
     */
    public static final int gd_action_bar_remove = 2130837530;
    public static final int gd_action_bar_search = 2130837531;
    public static final int gd_action_bar_share = 2130837532;
    public static final int gd_action_bar_sort_by_size = 2130837533;
    public static final int gd_action_bar_star = 2130837534;
    public static final int gd_action_bar_take_photo = 2130837535;
    public static final int gd_action_bar_talk = 2130837536;
    /**
     * Names that share a prefix sit next to each other and get consecutive ids. For example, the
     * quick action bar item entries use 2130837543 to 2130837546.
     */
    public static final int gd_quick_action_arrow_up = 2130837537;
    public static final int gd_quick_action_bar_arrow_down = 2130837538;
    public static final int gd_quick_action_bar_background = 2130837539;
    public static final int gd_quick_action_bar_bottom_frame = 2130837540;
    public static final int gd_quick_action_bar_grip_left = 2130837541;
    public static final int gd_quick_action_bar_grip_right = 2130837542;
    public static final int gd_quick_action_bar_item = 2130837543;
    public static final int gd_quick_action_bar_item_normal = 2130837544;
    public static final int gd_quick_action_bar_item_pressed = 2130837545;
    public static final int gd_quick_action_bar_item_selected = 2130837546;
    public static final int gd_quick_action_grid_arrow_down = 2130837547;
    public static final int gd_quick_action_grid_bg = 2130837548;
    public static final int gd_quick_action_grid_bottom_frame = 2130837549;
    public static final int gd_quick_action_grid_selector = 2130837550;
    public static final int gd_quick_action_grid_selector_focused = 2130837551;
    public static final int gd_quick_action_grid_selector_pressed = 2130837552;
    public static final int gd_quick_action_top_frame = 2130837553;
    public static final int gd_segment_checkmark = 2130837554;
    public static final int gd_segment_checkmark_off = 2130837555;
    public static final int gd_segment_checkmark_on = 2130837556;
    public static final int gd_segment_divider = 2130837557;
    public static final int gd_segment_label = 2130837558;
    public static final int gd_segment_label_focused = 2130837559;
    public static final int gd_segment_label_normal = 2130837560;
    public static final int gd_segment_label_pressed = 2130837561;
    public static final int gd_shadow_bottom = 2130837562;
    public static final int gd_shadow_top = 2130837563;
    public static final int gd_tab_indicator = 2130837564;
    public static final int gd_tab_indicator_normal = 2130837565;
    public static final int gd_tab_indicator_pressed = 2130837566;
    public static final int gd_tab_indicator_selected = 2130837567;
    public static final int gd_tab_indicator_unselected = 2130837568;
    public static final int green_linear_back = 2130837569;
    /**
     * If a value stops matching the drawable packaged under that id, a Resources lookup either
     * loads a different image or throws Resources.NotFoundException.
     */
    public static final int ic_compass_gauge = 2130837570;
    public static final int ic_compass_top = 2130837571;
    public static final int ic_kaabai = 2130837572;
    public static final int ic_list_clock = 2130837573;
    public static final int ic_list_location_blue = 2130837574;
    public static final int ic_list_location_green = 2130837575;
    public static final int ic_list_mihrab_blue = 2130837576;
    public static final int ic_list_mihrab_green = 2130837577;
    public static final int ic_list_mihrab_grey = 2130837578;
    public static final int ic_list_mihrab_red = 2130837579;
    /**
     * ic_list_mute, ic_list_mute_focused and ic_list_mute_pressed take the three consecutive ids
     * 2130837580 to 2130837582, because their names sort together.
     */
    public static final int ic_list_mute = 2130837580;
    public static final int ic_list_mute_focused = 2130837581;
    public static final int ic_list_mute_pressed = 2130837582;
    public static final int ic_list_notif = 2130837583;
    public static final int ic_list_notif_focused = 2130837584;
    public static final int ic_list_notif_not_selected = 2130837585;
    public static final int ic_list_notif_pressed = 2130837586;
    public static final int ic_list_sound = 2130837587;
    public static final int ic_list_sound_focused = 2130837588;
    public static final int ic_list_sound_pressed = 2130837589;
    public static final int ic_list_tick = 2130837590;
    public static final int ic_list_vibrate = 2130837591;
    public static final int ic_list_vibrate_focused = 2130837592;
    public static final int ic_list_vibrate_not_selected = 2130837593;
    public static final int ic_list_vibrate_pressed = 2130837594;
    public static final int ic_menu_add = 2130837595;
    public static final int ic_menu_calibrate = 2130837596;
    public static final int ic_menu_close_clear_cancel = 2130837597;
    public static final int ic_menu_compass = 2130837598;
    public static final int ic_menu_help = 2130837599;
    public static final int ic_menu_home = 2130837600;
    public static final int ic_menu_info_details = 2130837601;
    public static final int ic_menu_locate = 2130837602;
    public static final int ic_menu_mark = 2130837603;
    public static final int ic_menu_market = 2130837604;
    public static final int ic_menu_preferences = 2130837605;
    public static final int ic_menu_share = 2130837606;
    public static final int ic_stat_mihrab = 2130837607;
    /**
     * Code that reads this value embeds the number 2130837608 in its own compiled output rather
     * than a reference to this field.
     */
    public static final int icon = 2130837608;
    public static final int main_panel_linear_background = 2130837609;
    public static final int myazan_application_logo = 2130837610;
    public static final int myazan_application_logo_alt = 2130837611;
    public static final int myazan_application_logo_normal = 2130837612;
    public static final int widget = 2130837613;
    public static final int widget_all_prayers = 2130837614;
    /**
     * Ends the run at 2130837615. That is 111 above the first entry, which matches the 112
     * constants from action_bar_background to here.
     */
    public static final int widget_calendar = 2130837615;
}
