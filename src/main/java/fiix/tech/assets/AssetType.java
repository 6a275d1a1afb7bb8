package fiix.tech.assets;

/**
 * NONE is a value of its own, not a null marker, so callers must handle it explicitly.
 */
public enum AssetType {
    FACILITY,
    EQUIPMENT,
    TOOL,
    NONE;

    /**
     * Built once when the class loads, from values() in declaration order.
     */
    private static final gd.a_2 $ENTRIES = gd.b_2.a(values());

    public static gd.a_2 getEntries() {
        return $ENTRIES;
    }
}
