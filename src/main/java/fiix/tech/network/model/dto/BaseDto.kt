/*
 * Shared contract for DTOs exposing a remote id, update value and ordinal.
 */
package fiix.tech.network.model.dto

import com.squareup.moshi.Json

interface BaseDto  {
    @Json(name = "id") val remoteId: String

    @Json(name = "updated") val syncUpdated: Long

    @Json(name = "ordinal") val viewOrdinal: Long
}
