/*
 * Lists the asset kinds exchanged as JSON strings named like the constants.
 */
package fiix.tech.network.model.dto.types

import com.squareup.moshi.Json

enum class AssetTypeDto {
    @Json(name = "FACILITY") FACILITY,
    @Json(name = "EQUIPMENT") EQUIPMENT,
    @Json(name = "TOOL") TOOL
}
