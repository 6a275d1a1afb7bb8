/*
 * Gives the Java-side names for the attributes of the SizeFilter view. Each constant is an index
 * into the R.styleable.SizeFilter array, read from the TypedArray that obtainStyledAttributes
 * returns for that array. The attributes come in two parallel sets, primary and secondary, and
 * each set has the same nine entries. No state is shared and no call order is needed.
 */
package resources;

import fiix.tech.R;

/**
 * The custom views' styleable attribute sets and indices, under the names this code uses.
 */
public abstract class Styleable {
    /**
     * The primary set holds an ascending/descending pair, an aspect ratio, and min and max bounds
     * for width, height and area, in alphabetical order.
     */
    public static final int primaryAscending = R.styleable.SizeFilter_primaryAscending;
    public static final int primaryAspectRatio = R.styleable.SizeFilter_primaryAspectRatio;
    public static final int primaryDescending = R.styleable.SizeFilter_primaryDescending;
    public static final int primaryMaxArea = R.styleable.SizeFilter_primaryMaxArea;
    public static final int primaryMaxHeight = R.styleable.SizeFilter_primaryMaxHeight;
    public static final int primaryMaxWidth = R.styleable.SizeFilter_primaryMaxWidth;
    public static final int primaryMinArea = R.styleable.SizeFilter_primaryMinArea;
    public static final int primaryMinHeight = R.styleable.SizeFilter_primaryMinHeight;
    public static final int primaryMinWidth = R.styleable.SizeFilter_primaryMinWidth;
    /**
     * The secondary set mirrors the primary entries one for one, so a reader that handles one set
     * can handle the other by swapping the prefix.
     */
    public static final int secondaryAscending = R.styleable.SizeFilter_secondaryAscending;
    public static final int secondaryAspectRatio = R.styleable.SizeFilter_secondaryAspectRatio;
    public static final int secondaryDescending = R.styleable.SizeFilter_secondaryDescending;
    public static final int secondaryMaxArea = R.styleable.SizeFilter_secondaryMaxArea;
    public static final int secondaryMaxHeight = R.styleable.SizeFilter_secondaryMaxHeight;
    public static final int secondaryMaxWidth = R.styleable.SizeFilter_secondaryMaxWidth;
    public static final int secondaryMinArea = R.styleable.SizeFilter_secondaryMinArea;
    public static final int secondaryMinHeight = R.styleable.SizeFilter_secondaryMinHeight;
    public static final int secondaryMinWidth = R.styleable.SizeFilter_secondaryMinWidth;
}
