/*
 * Holder kinds of attachments, with the entry list built once from values() and returned by
 * getEntries.
 */
package app.attachment.db;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ParentType {
    EQUIPMENT, LOCATION, TOOL, WORKORDER, PART;
    private static final EnumEntries<ParentType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ParentType> getEntries() {
        return ENTRIES;
    }
}
