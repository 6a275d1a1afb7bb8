package app.workorder5;

import com.squareup.moshi.Json;

/**
 * Work order status values as they appear in JSON.
 */
public enum WorkorderStatus {
    /**
     * Each JSON name matches the constant's own name.
     */
    @Json(name = "PENDING")
    PENDING,

    @Json(name = "ACTIVE")
    ACTIVE,

    @Json(name = "CLOSED")
    CLOSED,

    @Json(name = "DRAFT")
    DRAFT,
}
