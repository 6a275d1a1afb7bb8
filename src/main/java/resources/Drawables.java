package resources;

import fiix.tech.R;

/**
 * Ids of the app's drawable resources, under the names this code uses for them.
 */
public abstract class Drawables {
    public static final int buttonIcon = R.drawable.button_icon;
}
