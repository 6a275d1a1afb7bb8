package fiix.tech.assets;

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
}
