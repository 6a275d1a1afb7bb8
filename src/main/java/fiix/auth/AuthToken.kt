/*
 * Holds an optional auth token string and expiry date, mapped to JSON through Moshi.
 */
package fiix.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class AuthToken(
    @Json(name = "authToken")
    val authToken: String? = null,
    @Json(name = "expires")
    val expires: Date? = null
)
