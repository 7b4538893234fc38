/*
 * Names 27 int compile-time constants whose values climb by exactly 1 from 2130903044 to
 * 2130903070 in field order. Because the fields are alphabetical, name order and numeric order
 * coincide here. javac inlines each value into the classes that read it.
 */
package com.ui.resources;

public final class Layout {
    /**
     * The dashboard, empty and normal variants come in three triples: action bar (2130903044,
     * 2130903045, 2130903048), content (2130903049 to 2130903051) and list content (2130903054 to
     * 2130903056). Only the action bar triple is split, by the item layouts at 2130903046 and
     * 2130903047.
     */
    public static final int gd_action_bar_dashboard = 2130903044;
    public static final int gd_action_bar_empty = 2130903045;
    public static final int gd_action_bar_item_base = 2130903046;
    public static final int gd_action_bar_item_loader = 2130903047;
    public static final int gd_action_bar_normal = 2130903048;
    public static final int gd_content_dashboard = 2130903049;
    public static final int gd_content_empty = 2130903050;
    public static final int gd_content_normal = 2130903051;
    public static final int gd_description_item_view = 2130903052;
    public static final int gd_drawable_item_view = 2130903053;
    public static final int gd_list_content_dashboard = 2130903054;
    public static final int gd_list_content_empty = 2130903055;
    public static final int gd_list_content_normal = 2130903056;
    public static final int gd_long_text_item_view = 2130903057;
    public static final int gd_progress_item_view = 2130903058;
    public static final int gd_quick_action_bar = 2130903059;
    public static final int gd_quick_action_bar_item = 2130903060;
    public static final int gd_quick_action_grid = 2130903061;
    public static final int gd_quick_action_grid_item = 2130903062;
    public static final int gd_segment = 2130903063;
    public static final int gd_separator_item_view = 2130903064;
    public static final int gd_subtext_item_view = 2130903065;
    public static final int gd_subtitle_item_view = 2130903066;
    public static final int gd_tab_content = 2130903067;
    public static final int gd_tab_indicator = 2130903068;
    public static final int gd_text_item_view = 2130903069;
    public static final int gd_thumbnail_item_view = 2130903070;
}
