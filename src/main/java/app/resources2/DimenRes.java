/*
 * Holds four spacing int constants; they are inlined into callers at compile time, so changing one
 * needs callers recompiled.
 */
package app.resources2;

public abstract class DimenRes {
    public static final int spacingSmall = 2131165820;

    public static final int spacingMedium = 2131165825;

    public static final int spacingLarge = 2131166095;

    public static final int spacingXLarge = 2131166110;

}
