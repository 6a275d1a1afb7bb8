package fiix.tech.core;

import fiix.tech.R;

/**
 * Ids of the app's dimen resources, under the names this code uses for them.
 */
public abstract class Dimens {
    public static final int buttonSpacing = R.dimen.buttonSpacing;
    public static final int horizontalMargin = R.dimen.horizontalMargin;
    public static final int noteSpacing = R.dimen.noteSpacing;
}
