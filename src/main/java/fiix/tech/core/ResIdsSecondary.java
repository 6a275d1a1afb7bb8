package fiix.tech.core;

import fiix.tech.R;

/**
 * Raw resource id.
 */
public abstract class ResIdsSecondary {
    /**
     * A single raw resource id that must match the generated resource table.
     */
    public static final int value = 2132213768;

    // Resources the code names through this holder, as the build numbers them.
    public static final int remote_config_defaults = R.xml.remote_config_defaults;
}
