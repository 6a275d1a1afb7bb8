/*
 * Rebuilds a stored logged-work record from its network DTO, filling missing values with fixed
 * defaults.
 */
package fiix.tech.network.model.mapper

import app.storage.convert.SyncState
import fiix.storage.logwork.LogWork
import fiix.tech.network.model.dto.LoggedWorkDto

/**
 * The default sync state here is CREATED, while the other DTO-to-stored mappers in this package
 * default to SYNCED.
 */
class LoggedWorkDtoToLogWork(
    private val defaultSyncState: SyncState = SyncState.CREATED
) : Mapper<LoggedWorkDto, LogWork> {
    override fun map(input: LoggedWorkDto): LogWork = LogWork().apply {
        remoteId = input.remoteId
        taskId = input.taskId
        // A null work-order id is stored as an empty string, and a null completionDate is stored
        // as 0 below.
        workOrderId = input.workOrderId ?: ""
        assetId = input.assetId
        completedByUser = input.completedByUser
        notes = input.notes
        effortApplied = input.effortApplied
        completionDate = input.completionDate ?: 0
        syncUpdated = input.syncUpdated
        viewOrdinal = input.viewOrdinal
        syncState = defaultSyncState
    }
}
