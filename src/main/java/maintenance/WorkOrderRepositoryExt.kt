package maintenance

import androidx.lifecycle.asFlow
import app.storage.convert.SyncState
import app.workorder5.WorkOrderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The remote ids of the site's active work orders that hold local changes not yet on the server:
 * the list marks them as pending.
 */
fun WorkOrderRepository.getNotSyncedWorkOrderIds(siteId: String?): Flow<List<String>> =
    findLiveAll().asFlow().map { workOrders ->
        workOrders.filter { it.siteId == siteId && it.syncState != SyncState.SYNCED }.mapNotNull { it.remoteId }
    }
