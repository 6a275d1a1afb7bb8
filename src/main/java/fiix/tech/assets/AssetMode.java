package fiix.tech.assets;

/**
 * DEFAULT is an ordinary value, not a fallback applied here.
 */
public enum AssetMode {
    ASSET_SELECTION,
    ASSET_MOVE,
    DEFAULT;

    /**
     * Built once when the class loads, from values() in declaration order.
     */
    private static final gd.a_2 $ENTRIES = gd.b_2.a(values());

    public static gd.a_2 getEntries() {
        return $ENTRIES;
    }
}
