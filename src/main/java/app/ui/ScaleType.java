/*
 * Defines two scale modes and exposes them as a Kotlin EnumEntries list built once.
 */
package app.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScaleType {
    CENTER_CROP,
    CENTER_INSIDE;

    /**
     * Built from values() once, so getEntries returns this same instance on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
