/*
 * Pairs int arrays of Attr values with index constants that give each value's position in its
 * array, so reading an array at a constant's index yields the attribute that constant names. Each
 * array lists its values in ascending numeric order, and the indices follow that order rather than
 * name order. The indices are inlined into callers while the arrays are not, so any change to an
 * array's order must move its index constants in step.
 */
package com.ui.resources;

public final class Styleable {
    public static final int[] ActionBar = {2130772034, 2130772035, 2130772038, 2130772039, 2130772040};
    public static final int ActionBar_dividerDrawable = 0;
    public static final int ActionBar_dividerWidth = 1;
    /**
     * This is 4, not 2, because homeDrawable (2130772040) is the largest of the five values and so
     * comes after title and type.
     */
    public static final int ActionBar_homeDrawable = 4;
    public static final int ActionBar_title = 2;
    public static final int ActionBar_type = 3;
    public static final int[] AsyncImageView = {2130772041, 2130772042};
    public static final int AsyncImageView_defaultSrc = 0;
    public static final int AsyncImageView_url = 1;
    /**
     * This is a zero-length array with no index constants, like LongTextItem and SeparatorItem.
     * Indexing any of these three throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] DescriptionItem = new int[0];
    public static final int[] DrawableItem = {2130772030};
    public static final int DrawableItem_drawable = 0;
    public static final int[] Item = {2130772027};
    public static final int Item_enabled = 0;
    public static final int[] LongTextItem = new int[0];
    public static final int[] ProgressItem = {2130772029};
    public static final int ProgressItem_isInProgress = 0;
    public static final int[] SegmentedBar = {2130772034, 2130772035};
    public static final int SegmentedBar_dividerDrawable = 0;
    public static final int SegmentedBar_dividerWidth = 1;
    public static final int[] SegmentedHost = {2130772036, 2130772037};
    public static final int SegmentedHost_segmentedBar = 0;
    public static final int SegmentedHost_segmentedContentView = 1;
    public static final int[] SeparatorItem = new int[0];
    public static final int[] SubtextItem = {2130772032};
    public static final int SubtextItem_subtext = 0;
    public static final int[] SubtitleItem = {2130772031};
    public static final int SubtitleItem_subtitle = 0;
    public static final int[] TextItem = {2130772028};
    public static final int TextItem_text = 0;
    public static final int[] ThumbnailItem = {2130772033};
    public static final int ThumbnailItem_thumbnail = 0;
}
