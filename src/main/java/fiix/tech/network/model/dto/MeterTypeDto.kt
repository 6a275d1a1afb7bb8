/*
 * Holds a meter type's code and description from JSON; both are optional.
 */
package fiix.tech.network.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MeterTypeDto(
    @Json(name = "code") var code: String? = null,
    @Json(name = "description") var description: String? = null
)
