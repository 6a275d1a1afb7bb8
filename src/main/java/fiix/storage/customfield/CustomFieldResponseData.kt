/*
 * Moshi-mapped single custom field entry: JSON "id" becomes fieldName, and "value" may be null or
 * absent.
 */
package fiix.storage.customfield

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CustomFieldResponseData(
    @Json(name = "id") val fieldName: String,
    @Json(name = "value") var value: String? = null
)
