package resources;

import fiix.tech.R;

/**
 * Ids of the app's dimen resources, under the names this code uses for them.
 */
public abstract class Dimens {
    public static final int buttonBorderWidth = R.dimen.buttonBorderWidth;
    public static final int buttonCornerRadius = R.dimen.buttonCornerRadius;
    public static final int buttonPadding = R.dimen.buttonPadding;
    public static final int detailTop = R.dimen.detailTop;
    public static final int large = R.dimen.large;
    public static final int medium = R.dimen.medium;
    public static final int small = R.dimen.small;
    public static final int xSmall = R.dimen.xSmall;
}
