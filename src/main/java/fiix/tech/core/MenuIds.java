package fiix.tech.core;

import fiix.tech.R;

/**
 * Ids of the app's menu resources, under the names this code uses for them.
 */
public abstract class MenuIds {
    public static final int assetsUpdateStateMenu = R.menu.assets_update_state_menu;
}
