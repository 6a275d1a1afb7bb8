/*
 * Lists the icon kinds for an assigned relationship, read and written under the constants' own
 * names.
 */
package fiix.tech.network.model.dto.types

import com.squareup.moshi.Json

enum class AssignedRelationshipIconTypeDto {
    @Json(name = "USER") USER,
    @Json(name = "USER_AND_OTHERS") USER_AND_OTHERS,
    @Json(name = "GROUP") GROUP,
    @Json(name = "NONE") NONE
}
