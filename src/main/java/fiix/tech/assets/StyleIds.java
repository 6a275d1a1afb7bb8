package fiix.tech.assets;

import fiix.tech.R;

/**
 * Assigned in the static block, so neither field is a compile-time constant.
 */
public abstract class StyleIds {
    public static final int styleIdFirst;
    public static final int styleIdSecond;

    static {
        styleIdFirst = 2131755012;
        styleIdSecond = 2131755014;
    }

    // Resources the code names through this holder, as the build numbers them.
    public static final int addReadingMenu = R.menu.add_reading_menu;
    public static final int assetsMenu = R.menu.assets_menu;
    public static final int menu_save = R.menu.menu_save;
    public static final int saveMenu = R.menu.save_menu;
    public static final int themeResId = R.style.themeResId;
}
