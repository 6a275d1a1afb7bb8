/*
 * Lists the asset states exchanged as JSON strings spelled like the constants.
 */
package fiix.tech.network.model.dto.types

import com.squareup.moshi.Json

enum class AssetStateDto {
    @Json(name = "ONLINE") ONLINE,
    @Json(name = "OFFLINE") OFFLINE,
    @Json(name = "STANDBY") STANDBY,
    @Json(name = "RETIRED") RETIRED
}
