/*
 * Names the two kinds of work item and exposes them as a Kotlin EnumEntries list, built once in
 * declaration order.
 */
package app.resources2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WorkItemKind {
    WORK_ORDERS,
    WORK_REQUESTS;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
