package fiix.tech.network.model.mapper

import fiix.storage.logwork.LogWork
import fiix.tech.network.model.dto.LoggedWorkDto

/**
 * Despite the class name, the input is a LogWork, not a task.
 */
class FiixTaskToLoggedWorkDtoMapper : Mapper<LogWork, LoggedWorkDto> {
    override fun map(input: LogWork): LoggedWorkDto {
        return LoggedWorkDto(
            remoteId = input.remoteId,
            taskId = input.taskId,
            workorderId = input.workOrderId,
            assetId = input.assetId,
            completedByUserId = input.completedByUser,
            notes = input.notes,
            actualEffort = input.effortApplied,
            completionDate = input.completionDate,
            syncUpdated = input.syncUpdated,
            viewOrdinal = input.viewOrdinal,
        )
    }
}
