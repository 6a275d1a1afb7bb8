/*
 * Pairs a nullable task id with a nullable work order id under matching JSON keys.
 */
package fiix.tech.network.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DeleteTaskData(
    @Json(name = "id")
    val id: String?,
    @Json(name = "workOrderId")
    val workOrderId: String?
)
