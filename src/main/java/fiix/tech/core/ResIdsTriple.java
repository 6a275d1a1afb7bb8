package fiix.tech.core;

import fiix.tech.R;

/**
 * Raw resource ids.
 */
public abstract class ResIdsTriple {
    /**
     * Three consecutive raw resource ids; they must stay in step with the generated resource
     * table.
     */
    public static final int first = 2131755012;
    public static final int second = 2131755013;
    public static final int third = 2131755014;

    // Resources the code names through this holder, as the build numbers them.
    public static final int saveMenu = R.menu.save_menu;
}
