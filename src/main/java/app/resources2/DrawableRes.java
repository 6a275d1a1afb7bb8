/*
 * Holds drawable resource ids as int constants, each copied from R.drawable, so that screens refer
 * to drawables through this one class.
 */
package app.resources2;

import fiix.tech.R;

/**
 * Ids of the app's drawable resources, under the names this code uses for them.
 */
public abstract class DrawableRes {
    public static final int assetPlaceholder = R.drawable.asset_placeholder;
    public static final int BANNER_ICON = R.drawable.banner_icon;
    public static final int divider = R.drawable.divider;
    public static final int k = R.drawable.k;
    public static final int o = R.drawable.o;
    /**
     * StockPickerContent passes this id as the colorId of every stock row it draws.
     */
    public static final int part_placeholder = R.drawable.part_placeholder;
    /**
     * PLACEHOLDER and the lower-case placeholder below both hold R.drawable.placeholder, so either
     * name gives the same drawable.
     */
    public static final int PLACEHOLDER = R.drawable.placeholder;
    public static final int placeholder = R.drawable.placeholder;
    public static final int sectionHeaderClosedIcon = R.drawable.section_header_closed_icon;
    public static final int sectionHeaderOpenIcon = R.drawable.section_header_open_icon;
    public static final int task_general = R.drawable.task_general;
    public static final int task_inspection = R.drawable.task_inspection;
    public static final int task_reading = R.drawable.task_reading;
    public static final int task_unsupported = R.drawable.task_unsupported;
    public static final int WARNING = R.drawable.warning;
}
