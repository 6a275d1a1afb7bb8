package fiix.tech.assets;

import fiix.tech.R;

/**
 * Ids of the app's menu resources, under the names this code uses for them.
 */
public abstract class AssetStyles {
    public static final int toolbarOptionsTheme = R.menu.toolbar_options_theme;
}
