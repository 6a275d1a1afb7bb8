/*
 * Moshi-mapped option entry that pairs a required "id" with an optional "value" defaulting to
 * null.
 */
package fiix.storage.customfield

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class MetaDataOptions(
    @Json(name = "id") val id: String,
    @Json(name = "value") val value: String? = null
)
