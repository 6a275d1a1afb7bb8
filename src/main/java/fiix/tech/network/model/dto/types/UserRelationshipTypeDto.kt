/*
 * Moshi-serialized assignment relationship. Each @Json name repeats its constant, so the JSON
 * string matches the Kotlin name exactly.
 */
package fiix.tech.network.model.dto.types

import com.squareup.moshi.Json

enum class UserRelationshipTypeDto {
    @Json(name="ASSIGNED_BY_USER") ASSIGNED_BY_USER,
    @Json(name="ASSIGNED_BY_GROUP") ASSIGNED_BY_GROUP,
    @Json(name="ASSIGNED_BY_SUBORDINATE") ASSIGNED_BY_SUBORDINATE,
    @Json(name="ASSIGNED_BY_OTHER") ASSIGNED_BY_OTHER,
}
