package app.ui.text;

import fiix.tech.R;

/**
 * Ids of the app's string resources, under the names this code uses for them.
 */
public abstract class TextStrings {
    public static final int labelCollapsed = R.string.labelCollapsed;
    public static final int labelExpanded = R.string.labelExpanded;
}
