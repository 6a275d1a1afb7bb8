/*
 * Moshi-serialized meter reading with meterId, reading and timestamp; the timestamp defaults to 0
 * when omitted.
 */
package fiix.storage.asset.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeterPostData(
    @Json(name = "meterId")
    val remoteId: String,
    @Json(name = "reading")
    val reading: Double,
    @Json(name = "timestamp")
    val timestamp: Long = 0L
)
