package app.ui.text;

import fiix.tech.R;

/**
 * Ids of the app's string resources, under the names this code uses for them.
 */
public abstract class StringRes {
    public static final int searchDisabledTitle = R.string.searchDisabledTitle;
    public static final int searchEnabledTitle = R.string.searchEnabledTitle;
    public static final int searchHint = R.string.searchHint;
    public static final int switchDisabledTitle = R.string.switchDisabledTitle;
    public static final int switchEnabledTitle = R.string.switchEnabledTitle;
    public static final int toggleDisabledTitle = R.string.toggleDisabledTitle;
    public static final int toggleEnabledTitle = R.string.toggleEnabledTitle;
}
