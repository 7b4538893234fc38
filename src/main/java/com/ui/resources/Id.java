/*
 * Names 28 int compile-time constants in two consecutive runs, 2131165184 to 2131165191 and
 * 2131165212 to 2131165231, with no field holding a value from 2131165192 to 2131165211. No two
 * fields share a value, and javac inlines each one into its readers.
 */
package com.ui.resources;

public final class Id {
    public static final int dashboard = 2131165185;
    public static final int empty = 2131165186;
    public static final int gd_action_bar = 2131165189;
    public static final int gd_action_bar_content_view = 2131165191;
    /**
     * 2131165212 opens the second run. The other action bar ids (gd_action_bar, gd_action_bar_host
     * and gd_action_bar_content_view) sit at 2131165189 to 2131165191 in the first run.
     */
    public static final int gd_action_bar_home_item = 2131165212;
    public static final int gd_action_bar_host = 2131165190;
    public static final int gd_action_bar_item = 2131165214;
    public static final int gd_action_bar_item_progress_bar = 2131165215;
    public static final int gd_action_bar_title = 2131165213;
    public static final int gd_description = 2131165216;
    public static final int gd_drawable = 2131165217;
    public static final int gd_progress_bar = 2131165219;
    public static final int gd_segmented_bar = 2131165187;
    public static final int gd_segmented_content_view = 2131165188;
    public static final int gd_separator_text = 2131165228;
    public static final int gd_subtext = 2131165229;
    public static final int gd_subtitle = 2131165230;
    public static final int gd_text = 2131165218;
    public static final int gd_thumbnail = 2131165231;
    public static final int gdi_arrow_down = 2131165226;
    public static final int gdi_arrow_up = 2131165221;
    public static final int gdi_footer = 2131165225;
    public static final int gdi_grid = 2131165227;
    public static final int gdi_header = 2131165220;
    public static final int gdi_quick_action_items = 2131165224;
    public static final int gdi_rack = 2131165223;
    public static final int gdi_scroll = 2131165222;
    public static final int normal = 2131165184;
}
