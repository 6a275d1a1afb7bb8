/*
 * Wraps the "errors" array of an error body, defaulting to empty.
 */
package fiix.tech.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiError(
        @Json(name = "errors")
        var errorInfos: List<ApiErrorInfo> = emptyList()
)
