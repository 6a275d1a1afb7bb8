package fiix.tech.core;

/**
 * Raw resource id.
 */
public abstract class ResIdsOther {
    /**
     * A single raw resource id that must match the generated resource table.
     */
    public static final int value = 2131361792;
}
