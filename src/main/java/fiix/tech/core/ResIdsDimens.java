package fiix.tech.core;

import fiix.tech.R;

/**
 * Ids of the app's dimen resources, under the names this code uses for them.
 */
public abstract class ResIdsDimens {
    public static final int a = R.dimen.a;
}
