package app.ui.text;

import fiix.tech.R;

/**
 * Ids of the app's string resources, under the names this code uses for them.
 */
public abstract class EmptyStateStrings {
    public static final int withoutTotalLabel = R.string.withoutTotalLabel;
    public static final int withTotalLabel = R.string.withTotalLabel;
}
