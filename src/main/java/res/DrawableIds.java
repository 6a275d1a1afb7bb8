package res;

import fiix.tech.R;

/**
 * Ids of the app's drawable resources, under the names this code uses for them.
 */
public abstract class DrawableIds {
    public static final int NO_ACCESS_ICON = R.drawable.no_access_icon;
}
