package fiix.tech.core;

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
}
