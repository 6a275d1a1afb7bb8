/*
 * Lists the kinds of record an attachment can belong to, carried in JSON under the same names as
 * the constants.
 */
package fiix.tech.network.model.dto.types

import com.squareup.moshi.Json

enum class AttachmentHolderTypeDto {
    @Json(name = "EQUIPMENT") EQUIPMENT,
    @Json(name = "LOCATION") LOCATION,
    @Json(name = "TOOL") TOOL,
    @Json(name = "WORKORDER") WORKORDER,
    @Json(name = "PART") PART
}
