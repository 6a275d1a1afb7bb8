/*
 * Holds one uploaded file's formatted size and its upload duration in milliseconds, for Moshi
 * serialisation.
 */
package fiix.tech.network.sync2.workers.push.post

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FileDetails(
    @Json(name = "size")
    val size: String,
    @Json(name = "uploadTime")
    val uploadTime: Long
)
