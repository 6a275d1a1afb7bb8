package fiix.tech.core;

import fiix.tech.R;

/**
 * Raw resource ids.
 */
public abstract class ResIdsPrimary {
    /**
     * Plain int constants that must match the ids in the generated resource table; they go stale
     * if resources are renamed or regenerated.
     */
    public static final int first = 2131492945;
    public static final int second = 2131492946;

    // Resources the code names through this holder, as the build numbers them.
    public static final int a = R.integer.a;
    public static final int b = R.integer.b;
    public static final int snackbarMaxLines = R.integer.snackbarMaxLines;
}
