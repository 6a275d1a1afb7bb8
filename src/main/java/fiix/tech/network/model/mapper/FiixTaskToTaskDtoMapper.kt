/*
 * Builds a network TaskDto from a local FiixTask. Plain fields are copied unchanged, while type,
 * state, assigned relationship type and assignee type pass through their DTO enum converters.
 */
package fiix.tech.network.model.mapper

import fiix.storage.task.FiixTask
import fiix.tech.network.model.dto.TaskDto
import fiix.tech.network.model.dto.types.toParticipantTypeDto
import fiix.tech.network.model.dto.types.toTaskStateDto
import fiix.tech.network.model.dto.types.toTaskTypeDto
import fiix.tech.network.model.dto.types.toUserRelationshipTypeDto

class FiixTaskToTaskDtoMapper : Mapper<FiixTask, TaskDto> {
    override fun map(input: FiixTask): TaskDto {
        // toTaskTypeDto and toUserRelationshipTypeDto return null for a null input, so a task
        // without a type or relationship yields a DTO with null in that field. The relationship
        // converter also returns null for any constant it has no branch for.
        return TaskDto(
            assetId = input.assetId,
            workorderId = input.workorderId,
            description = input.description,
            type = input.type.toTaskTypeDto(),
            config = input.config,
            result = input.result,
            effortEstimate = input.effortEstimate,
            effortApplied = input.effortApplied,
            suggestedStartDate = input.suggestedStartDate,
            state = input.state.toTaskStateDto(),
            completionUserId = input.completionUserId,
            completionDate = input.completionDate,
            completionNotes = input.completionNotes,
            assignedImageUrl = input.assignedImageUrl,
            assignedDisplayLabel = input.assignedDisplayLabel,
            assignedId = input.assignedId,
            assignedRelationshipType = input.assignedRelationshipType.toUserRelationshipTypeDto(),
            parentId = input.parentId,
            assigneeType = input.assigneeType.toParticipantTypeDto(),
            syncUpdated = input.syncUpdated,
            remoteId = input.remoteId,
            viewOrdinal = input.viewOrdinal,
        )
    }
}
