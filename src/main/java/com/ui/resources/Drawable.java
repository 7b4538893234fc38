/*
 * Names 49 int compile-time constants between 2130837517 and 2130837568, listed by name. javac
 * inlines each value into the code that reads it, so a change here reaches callers only after they
 * are recompiled. The range has holes: 2130837518, 2130837528 and 2130837530 belong to no field,
 * so one constant cannot be derived from another by adding an offset across those points.
 */
package com.ui.resources;

public final class Drawable {
    /**
     * gd_action_bar_add (2130837517) is the lowest value. The next name, gd_action_bar_compose, is
     * 2130837519, so one number is skipped between them.
     */
    public static final int gd_action_bar_add = 2130837517;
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
     * gd_action_bar_refresh (2130837529) sits between the holes at 2130837528 and 2130837530, so
     * its nearest values (2130837527 and 2130837531) are each 2 away.
     */
    public static final int gd_action_bar_refresh = 2130837529;
    public static final int gd_action_bar_search = 2130837531;
    public static final int gd_action_bar_share = 2130837532;
    public static final int gd_action_bar_sort_by_size = 2130837533;
    public static final int gd_action_bar_star = 2130837534;
    public static final int gd_action_bar_take_photo = 2130837535;
    /**
     * From gd_action_bar_talk (2130837536) to gd_tab_indicator_unselected (2130837568), the 33
     * fields rise by exactly 1 each, so in this run name order and numeric order agree.
     */
    public static final int gd_action_bar_talk = 2130837536;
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
}
