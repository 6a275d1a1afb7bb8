/*
 * Carries one nullable id. @Keep keeps the class through code shrinking.
 */
package fiix.tech.network.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DeleteFileAssetData(
    @Json(name = "id")
    val id: String?
)
