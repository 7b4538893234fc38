/*
 * Names 75 int constants whose values run from 2130771968 to 2130772042 with no gaps and no
 * repeats. The fields are sorted by name, not by value. Each is a compile-time constant, so javac
 * copies the number into every class that reads it, and an edited value reaches callers only after
 * they are recompiled. The sixteen values from 2130772027 to 2130772042 appear again as array
 * elements in Styleable, which ties the two classes together.
 */
package com.ui.resources;

/**
 * Every field is public static final and set from a literal, so reading one never runs code here
 * and needs no instance.
 */
public final class Attr {
    /**
     * 2130772041 is the first element of Styleable.AsyncImageView and url (2130772042) is the
     * second, which is why AsyncImageView_defaultSrc is 0 and AsyncImageView_url is 1.
     */
    public static final int defaultSrc = 2130772041;
    /**
     * dividerDrawable (2130772034) and dividerWidth (2130772035) open both Styleable.ActionBar and
     * Styleable.SegmentedBar, so each of those arrays holds them at indices 0 and 1.
     */
    public static final int dividerDrawable = 2130772034;
    public static final int dividerWidth = 2130772035;
    public static final int drawable = 2130772030;
    public static final int enabled = 2130772027;
    /**
     * Every gd-prefixed value lies between 2130771968 and 2130772026, and none of them is an
     * element of any array in Styleable.
     */
    public static final int gdActionBarApplicationDrawable = 2130772014;
    public static final int gdActionBarBackground = 2130772010;
    public static final int gdActionBarDividerDrawable = 2130772012;
    public static final int gdActionBarDividerStyle = 2130772018;
    public static final int gdActionBarDividerWidth = 2130772013;
    public static final int gdActionBarHomeDrawable = 2130772015;
    public static final int gdActionBarItemBackground = 2130772011;
    public static final int gdActionBarItemStyle = 2130772019;
    public static final int gdActionBarStyle = 2130772016;
    public static final int gdActionBarTitleColor = 2130772009;
    public static final int gdActionBarTitleStyle = 2130772017;
    public static final int gdDescriptionItemViewStyle = 2130771985;
    /**
     * gdDrawableHeight (2130771974) is a different number from Dimen.gd_drawable_height
     * (2131296262), so the similarly named constants in the two classes cannot be swapped for each
     * other.
     */
    public static final int gdDrawableHeight = 2130771974;
    public static final int gdDrawableItemViewStyle = 2130771990;
    public static final int gdDrawableItemViewStyleDrawable = 2130771992;
    public static final int gdDrawableItemViewStyleText = 2130771991;
    public static final int gdDrawableMargin = 2130771975;
    public static final int gdDrawableWidth = 2130771973;
    public static final int gdItemViewPreferredHalfHeight = 2130771980;
    public static final int gdItemViewPreferredHeight = 2130771979;
    public static final int gdItemViewPreferredPaddingLeft = 2130771981;
    public static final int gdLongTextItemViewStyle = 2130771984;
    public static final int gdProgressBarHeight = 2130771977;
    public static final int gdProgressBarMargin = 2130771978;
    public static final int gdProgressBarWidth = 2130771976;
    public static final int gdProgressItemViewStyle = 2130771987;
    public static final int gdProgressItemViewStyleProgressBar = 2130771989;
    public static final int gdProgressItemViewStyleText = 2130771988;
    public static final int gdQuickActionBarItemStyle = 2130772024;
    public static final int gdQuickActionBarStyle = 2130772023;
    public static final int gdQuickActionGridItemStyle = 2130772026;
    public static final int gdQuickActionGridStyle = 2130772025;
    public static final int gdSegmentBackground = 2130772005;
    public static final int gdSegmentCheckmark = 2130772006;
    public static final int gdSegmentTextColor = 2130772003;
    public static final int gdSegmentTextSize = 2130772004;
    public static final int gdSegmentedBarStyle = 2130772007;
    public static final int gdSegmentedHostStyle = 2130772008;
    public static final int gdSeparatorItemViewPreferredHeight = 2130771982;
    public static final int gdSeparatorItemViewStyle = 2130771986;
    public static final int gdSubtextItemViewStyle = 2130771996;
    public static final int gdSubtextItemViewStyleSubtext = 2130771998;
    public static final int gdSubtextItemViewStyleText = 2130771997;
    public static final int gdSubtitleItemViewStyle = 2130771993;
    public static final int gdSubtitleItemViewStyleSubtitle = 2130771995;
    public static final int gdSubtitleItemViewStyleText = 2130771994;
    public static final int gdTabIndicatorBackground = 2130772022;
    public static final int gdTabIndicatorHeight = 2130772020;
    public static final int gdTabIndicatorTextAppearance = 2130772021;
    /**
     * 2130771968 is the lowest value here. The text appearance group fills 2130771968 to
     * 2130771972, with gdTextAppearanceSmall at 2130771971 and gdTextAppearanceSeparator at
     * 2130771972, so alphabetical order differs from numeric order.
     */
    public static final int gdTextAppearance = 2130771968;
    public static final int gdTextAppearanceLarge = 2130771969;
    public static final int gdTextAppearanceMedium = 2130771970;
    public static final int gdTextAppearanceSeparator = 2130771972;
    public static final int gdTextAppearanceSmall = 2130771971;
    public static final int gdTextItemViewStyle = 2130771983;
    public static final int gdThumbnailItemViewStyle = 2130771999;
    public static final int gdThumbnailItemViewStyleSubtitle = 2130772001;
    public static final int gdThumbnailItemViewStyleText = 2130772000;
    public static final int gdThumbnailItemViewStyleThumbnail = 2130772002;
    public static final int homeDrawable = 2130772040;
    /**
     * This is the only element of Styleable.ProgressItem, read there through
     * ProgressItem_isInProgress, which is 0.
     */
    public static final int isInProgress = 2130772029;
    public static final int segmentedBar = 2130772036;
    public static final int segmentedContentView = 2130772037;
    public static final int subtext = 2130772032;
    public static final int subtitle = 2130772031;
    public static final int text = 2130772028;
    public static final int thumbnail = 2130772033;
    public static final int title = 2130772038;
    public static final int type = 2130772039;
    /**
     * 2130772042 is the highest value in the class and the last element of
     * Styleable.AsyncImageView.
     */
    public static final int url = 2130772042;
}
