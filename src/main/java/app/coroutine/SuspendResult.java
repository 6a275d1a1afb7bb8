/*
 * Lists three suspension outcomes and caches them once, at class initialisation, as the
 * EnumEntries list that getEntries returns.
 */
package app.coroutine;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SuspendResult {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    private static final EnumEntries<SuspendResult> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SuspendResult> getEntries() {
        return entries;
    }
}
