/*
 * Describes one logged-work record exchanged over the network, mapping each JSON key to a property
 * and supplying the remote id, sync timestamp and ordinal that BaseDto requires.
 */
package fiix.tech.network.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keys missing from parsed JSON take these defaults, and effortApplied and completionDate can
 * still hold an explicit null.
 */
@JsonClass(generateAdapter = true)
data class LoggedWorkDto(
    @Json(name = "id")
    override val remoteId: String = "",

    @Json(name = "taskId")
    val taskId: String? = null,

    @Json(name = "workOrderId")
    val workOrderId: String? = null,

    @Json(name = "assetId")
    val assetId: String? = null,

    @Json(name = "completedByUser")
    val completedByUser: String? = null,

    @Json(name = "notes")
    val notes: String? = null,

    @Json(name = "effortApplied")
    val effortApplied: Long? = 0L,

    @Json(name = "completionDate")
    val completionDate: Long? = 0L,

    @Json(name = "updated")
    override val syncUpdated: Long = 0L,

    @Json(name = "ordinal")
    override val viewOrdinal: Long = 0L
) : BaseDto
