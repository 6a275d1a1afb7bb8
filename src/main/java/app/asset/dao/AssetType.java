/*
 * Enumerates three asset types, exposed as a Kotlin EnumEntries list built once from values() in
 * declaration order.
 */
package app.asset.dao;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AssetType {
    FACILITY,
    EQUIPMENT,
    TOOL;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
