/*
 * Holds one error's code, status and detail, each nullable and null by default.
 */
package fiix.tech.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error(
    @Json(name = "code") var code : String? = null,
    @Json(name = "status") var status : String? = null,
    @Json(name = "detail") var detail: String? = null
)
