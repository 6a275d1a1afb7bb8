/*
 * Request body with the app version and the device OS; the OS defaults to "ANDROID" when omitted.
 */
package fiix.tech.network.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AppUpgradeRequest(
    @Json(name = "appVersion")
    val appVersion: String,
    @Json(name = "deviceOs")
    val deviceOs: String = "ANDROID"
)
