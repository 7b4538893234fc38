/*
 * Names 15 int compile-time constants that cover each value from 2131361792 to 2131361806 exactly
 * once, listed by name, so gd_go_home holds the lowest value and gd_locate_myself the highest.
 * javac inlines each value into its readers.
 */
package com.ui.resources;

public final class StringRes {
    public static final int gd_add = 2131361803;
    public static final int gd_compose = 2131361795;
    public static final int gd_edit = 2131361802;
    public static final int gd_export = 2131361796;
    public static final int gd_go_home = 2131361792;
    public static final int gd_locate = 2131361801;
    public static final int gd_locate_myself = 2131361806;
    public static final int gd_pick_photo = 2131361800;
    public static final int gd_refresh = 2131361798;
    public static final int gd_search = 2131361793;
    public static final int gd_share = 2131361797;
    public static final int gd_sort_by_size = 2131361805;
    public static final int gd_star = 2131361804;
    public static final int gd_take_photo = 2131361799;
    public static final int gd_talk = 2131361794;
}
