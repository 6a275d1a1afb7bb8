/*
 * Lists three modes; getEntries() returns an EnumEntries list built once from values(), in
 * declaration order.
 */
package fiix.tech.assets;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AssetMode {
    ASSET_SELECTION,
    ASSET_MOVE,
    DEFAULT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
