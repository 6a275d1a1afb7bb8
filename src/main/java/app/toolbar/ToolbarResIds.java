package app.toolbar;

import fiix.tech.R;

/**
 * Ids of the app's color resources, under the names this code uses for them.
 */
public abstract class ToolbarResIds {
    public static final int enterAnimation = R.color.enterAnimation;
    public static final int exitAnimation = R.color.exitAnimation;
}
