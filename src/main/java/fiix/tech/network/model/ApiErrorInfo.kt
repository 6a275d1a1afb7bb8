/*
 * One error entry with optional code, status and message strings, each null when absent.
 */
package fiix.tech.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiErrorInfo(
        @Json(name = "code")
        var code: String? = null,
        @Json(name = "status")
        var status: String? = null,
        @Json(name = "message")
        var message: String? = null
)
