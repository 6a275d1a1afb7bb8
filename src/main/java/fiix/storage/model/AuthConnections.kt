/*
 * Holds two required strings, name and label, mapped to same-named JSON keys for Moshi.
 */
package fiix.storage.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AuthConnections(

    @Json(name = "name")
    val name: String,
    @Json(name = "label")
    val label :String
)
