package app.resources2;

import fiix.tech.R;

/**
 * Ids of the app's menu resources, under the names this code uses for them.
 */
public abstract class MenuRes {
    public static final int menuSave = R.menu.menu_save;
}
