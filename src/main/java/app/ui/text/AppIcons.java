package app.ui.text;

import fiix.tech.R;

/**
 * Ids of the app's drawable resources, under the names this code uses for them.
 */
public abstract class AppIcons {
    public static final int warningAlert = R.drawable.warning_alert;
}
