package app.ui.text;

import fiix.tech.R;

/**
 * Ids of the app's drawable resources, under the names this code uses for them.
 */
public abstract class EmptyStateIcons {
    public static final int withoutTotalIcon = R.drawable.without_total_icon;
    public static final int withTotalIcon = R.drawable.with_total_icon;
}
