/*
 * Moshi enum of four work order statuses, each serialized under its own constant name.
 */
package fiix.tech.network.model.dto.types

import com.squareup.moshi.Json

enum class WorkOrderStatusControlDto {
    @Json(name="PENDING") PENDING,
    @Json(name="ACTIVE") ACTIVE,
    @Json(name="CLOSED") CLOSED,
    @Json(name="DRAFT") DRAFT
}
