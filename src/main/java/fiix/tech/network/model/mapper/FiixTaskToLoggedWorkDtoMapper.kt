/*
 * Copies a LogWork field for field into a LoggedWorkDto: its task, work order and asset ids,
 * completing user, notes, effort, completion date and sync fields. Nothing is converted and no
 * defaults are applied.
 */
package fiix.tech.network.model.mapper

import fiix.storage.logwork.LogWork
import fiix.tech.network.model.dto.LoggedWorkDto

class FiixTaskToLoggedWorkDtoMapper : Mapper<LogWork, LoggedWorkDto> {
    override fun map(input: LogWork): LoggedWorkDto {
        return LoggedWorkDto(
            remoteId = input.remoteId,
            taskId = input.taskId,
            workOrderId = input.workOrderId,
            assetId = input.assetId,
            completedByUser = input.completedByUser,
            notes = input.notes,
            effortApplied = input.effortApplied,
            completionDate = input.completionDate,
            syncUpdated = input.syncUpdated,
            viewOrdinal = input.viewOrdinal,
        )
    }
}
