package fiix.tech.core;

import fiix.tech.R;

/**
 * Ids of the app's dimen resources, under the names this code uses for them.
 */
public abstract class DimenValues {
    public static final int paddingDefault = R.dimen.paddingDefault;
    public static final int paddingExtraSmall = R.dimen.paddingExtraSmall;
    public static final int paddingLarge = R.dimen.paddingLarge;
    public static final int paddingMedium = R.dimen.paddingMedium;
    public static final int paddingMini = R.dimen.paddingMini;
    public static final int paddingSmall = R.dimen.paddingSmall;
}
