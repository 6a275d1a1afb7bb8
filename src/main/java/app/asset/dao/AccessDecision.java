/*
 * Lists three access outcomes, ALLOWED, ALLOWED_OFFLINE and DENIED, with a cached Kotlin entries
 * list in declaration order.
 */
package app.asset.dao;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccessDecision {
    ALLOWED,
    ALLOWED_OFFLINE,
    DENIED;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
