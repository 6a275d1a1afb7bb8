/*
 * Four asset kinds, NONE included; getEntries() returns the single EnumEntries list created once
 * when the class loads.
 */
package fiix.tech.assets;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AssetType {
    FACILITY,
    EQUIPMENT,
    TOOL,
    NONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
