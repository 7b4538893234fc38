/*
 * Holds 13 int compile-time constants with consecutive values from 2131296256 to 2131296268, which
 * javac inlines into readers. No value matches one in Attr, Drawable, Id, Layout or StringRes.
 */
package com.ui.resources;

public final class Dimen {
    public static final int gd_action_bar_height = 2131296267;
    public static final int gd_arrow_offset = 2131296268;
    public static final int gd_drawable_height = 2131296262;
    public static final int gd_drawable_margin = 2131296263;
    public static final int gd_drawable_width = 2131296261;
    public static final int gd_item_view_half_height = 2131296259;
    public static final int gd_item_view_height = 2131296258;
    public static final int gd_item_view_padding_left = 2131296260;
    public static final int gd_progress_bar_height = 2131296265;
    public static final int gd_progress_bar_margin = 2131296266;
    public static final int gd_progress_bar_width = 2131296264;
    public static final int gd_separator_item_view_height = 2131296256;
    public static final int gd_separator_item_view_padding_left = 2131296257;
}
