package app.resources2;

import fiix.tech.R;

/**
 * Ids of the app's menu resources, under the names this code uses for them.
 */
public abstract class MenuIds {
    public static final int saveMenu = R.menu.save_menu;
}
