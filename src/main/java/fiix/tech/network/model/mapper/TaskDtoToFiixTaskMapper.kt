/*
 * Rebuilds a stored task from its network DTO. Plain fields are copied, and the four enum-like
 * fields (type, state, assigned relationship type, assignee type) are converted by extension
 * functions from the dto.types package. The instance's sync state is then applied.
 */
package fiix.tech.network.model.mapper

import app.storage.convert.SyncState
import fiix.storage.task.FiixTask
import fiix.tech.network.model.dto.TaskDto
import fiix.tech.network.model.dto.types.toParticipantType
import fiix.tech.network.model.dto.types.toTaskState
import fiix.tech.network.model.dto.types.toTaskType
import fiix.tech.network.model.dto.types.toUserRelationshipType

class TaskDtoToFiixTaskMapper(
    private val defaultSyncState: SyncState = SyncState.SYNCED
) : Mapper<TaskDto, FiixTask> {
    override fun map(input: TaskDto): FiixTask = FiixTask().apply {
        assetId = input.assetId
        workorderId = input.workorderId
        description = input.description
        type = input.type.toTaskType()
        config = input.config
        result = input.result
        effortEstimate = input.effortEstimate
        effortApplied = input.effortApplied
        suggestedStartDate = input.suggestedStartDate
        state = input.state.toTaskState()
        completionUserId = input.completionUserId
        completionDate = input.completionDate
        completionNotes = input.completionNotes
        assignedImageUrl = input.assignedImageUrl
        assignedDisplayLabel = input.assignedDisplayLabel
        assignedId = input.assignedId
        assignedRelationshipType = input.assignedRelationshipType.toUserRelationshipType()
        parentId = input.parentId
        assigneeType = input.assigneeType.toParticipantType()
        syncUpdated = input.syncUpdated
        remoteId = input.remoteId
        viewOrdinal = input.viewOrdinal
        // Every task mapped by one instance gets the same state, whatever the source record held.
        // Construct the mapper with another SyncState to change it.
        syncState = defaultSyncState
    }
}
