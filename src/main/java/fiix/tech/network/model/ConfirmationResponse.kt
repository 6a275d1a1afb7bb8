/*
 * Response with a non-null string refId and an integer status; neither field has a default.
 */
package fiix.tech.network.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ConfirmationResponse(
    @Json(name = "refId")
    val refId: String,
    @Json(name = "status")
    val status: Int
){
}
