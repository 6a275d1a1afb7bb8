/*
 * Describes the JSON form of a task exchanged with the server, with Moshi mapping each key onto a
 * property. Most fields are nullable and default to null, so a payload that omits them still
 * decodes. The fields overriding BaseDto carry the server id, update time and ordinal used for
 * syncing.
 */
package fiix.tech.network.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fiix.tech.network.model.dto.types.ParticipantTypeDto
import fiix.tech.network.model.dto.types.TaskStateDto
import fiix.tech.network.model.dto.types.TaskTypeDto
import fiix.tech.network.model.dto.types.UserRelationshipTypeDto

/**
 * Moshi's generated adapter fills a missing key with the property's default: no "state" gives
 * INCOMPLETE, and no "completionDate" gives 0. An explicit JSON null for a non-null property such
 * as workorderId or remoteId makes decoding fail. Several keys map to differently named
 * properties, for example "parentTaskId" to parentId and "updated" to syncUpdated.
 */
@JsonClass(generateAdapter = true)
data class TaskDto(
    @Json(name = "assetId")
    val assetId: String? = null,

    @Json(name = "workOrderId")
    val workorderId: String = "",

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "type")
    val type: TaskTypeDto? = null,

    @Json(name = "config")
    val config: String? = null,

    @Json(name = "result")
    val result: String? = null,

    @Json(name = "effortEstimate")
    val effortEstimate: Long? = null,

    @Json(name = "effortApplied")
    val effortApplied: Long? = null,

    @Json(name = "suggestedStartDate")
    val suggestedStartDate: Long? = null,

    @Json(name = "state")
    val state: TaskStateDto = TaskStateDto.INCOMPLETE,

    @Json(name = "completionUserId")
    val completionUserId: String? = null,

    @Json(name = "completionDate")
    val completionDate: Long = 0,

    @Json(name = "completionNotes")
    val completionNotes: String? = null,

    @Json(name = "assignedImageUrl")
    val assignedImageUrl: String? = null,

    @Json(name = "assignedDisplayLabel")
    val assignedDisplayLabel: String? = null,

    @Json(name = "assignedId")
    val assignedId: String? = null,

    @Json(name = "assignedRelationshipType")
    val assignedRelationshipType: UserRelationshipTypeDto? = null,

    @Json(name = "parentTaskId")
    val parentId: String? = null,

    @Json(name = "assigneeType")
    val assigneeType: ParticipantTypeDto? = null,

    @Json(name = "updated")
    override val syncUpdated: Long = 0,

    @Json(name = "id")
    override val remoteId: String = "",

    @Json(name = "ordinal")
    override val viewOrdinal: Long = 0
) : BaseDto
