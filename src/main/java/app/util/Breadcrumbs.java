/*
 * Holds one shared list of breadcrumb messages and reports tenant details to the Tracker.
 */
package app.util;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import tracking.Tracker;

import java.util.ArrayList;
import java.util.List;

public final class Breadcrumbs {
    public static final Breadcrumbs instance = new Breadcrumbs();

    /**
     * The API host the breadcrumbs are recorded against: the host part only, without the scheme.
     */
    public static String host;

    private Breadcrumbs() {}

    public final void add(String message) {
        if (message != null) {
            entries.add(message);
        }
    }

    /**
     * Static, so all callers share it; getEntries hands out this same list, not a copy, and add
     * skips null.
     */
    private static List<String> entries = new ArrayList<>();

    public final List<String> getEntries() {
        return entries;
    }

    /**
     * The tenant name and id are sent as the map entries tenant and tenantId beside the message.
     */
    public final void reportTenant(String message, String tenantName, String tenantId) {
        Tracker.report(
                message,
                null,
                null,
                MapsKt.mapOf(
                        TuplesKt.to("tenant", tenantName),
                        TuplesKt.to("tenantId", tenantId)
                )
        );
    }
}
