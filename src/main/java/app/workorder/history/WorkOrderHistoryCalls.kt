package app.workorder.history

import android.content.SyncResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.asset.dao.AssetFacade
import app.task.dao.TaskRepository
import app.workorder5.WorkOrderPartService
import app.workorder5.WorkOrderRepository
import app.workorder5.WorkOrderAssetRepository
import app.ui.CollectionHelpers
import app.workorder5.WorkorderStatus
import fiix.storage.asset.FiixAsset
import fiix.storage.workorder.FiixWorkorder
import fiix.storage.workorder.FiixWorkorderAsset
import fiix.storage.workorder.FiixWorkorderPart

/** Whether the work order is open (active) or closed: the history sorts and splits on it. */
val FiixWorkorder.priorityLevel: WorkorderStatus?
    get() = statusControl

/** The work order's code: the history's rows show it and its search matches on it. */
val FiixWorkorder.assigneeId: String?
    get() = code

val FiixWorkorder.workOrderAssets: List<FiixWorkorderAsset?>?
    get() = workorderAssets

/**
 * The stored open work orders whose asset list matches [assetPattern] ("%|id|%": the asset's id
 * as one entry of the pipe-separated list), kept up to date with the table.
 */
fun WorkOrderRepository.findByTextStates(assetPattern: String): LiveData<List<FiixWorkorder>> {
    val entry = assetPattern.trim('%')
    return findLiveAll().map { all ->
        all.filter { it.assetIds?.contains(entry) == true && it.statusControl != WorkorderStatus.CLOSED }
    }
}

fun WorkOrderPartService.applySyncResult(syncResult: SyncResult, remoteId: String?, parts: List<*>) {
    applySyncResult(syncResult, remoteId, parts.filterIsInstance<FiixWorkorderPart>())
}

fun WorkOrderAssetRepository.applySyncResult(syncResult: SyncResult, syncRef: String?, assets: List<*>) {
    saveSyncResult(syncResult, syncRef, assets.filterIsInstance<FiixWorkorderAsset>())
}

fun TaskRepository.applySyncResult(syncResult: SyncResult, syncRef: String?, tasks: List<*>) {
    syncTasks(syncResult, syncRef, tasks)
}

/** Stores the given assets in the cache as synced under [syncRef]. */
fun AssetFacade.deleteAssets(syncRef: String, entries: List<*>) {
    deleteByRemoteIds(syncRef, entries.filterIsInstance<FiixAsset>())
}

/** Adds [items] to [list] when there are any. */
fun <T> CollectionHelpers.addAll(list: MutableList<T>, items: Collection<T>?) {
    if (items != null) list.addAll(items)
}

/** Whether a work order field (text, or an enum by its name) contains [text]. */
fun Any.contains(text: String, ignoreCase: Boolean): Boolean = toString().indexOf(text, 0, ignoreCase) >= 0

/** How the assignee icon draws the work order's assignee. */
internal val FiixWorkorder.location: app.storage.participant.AssigneeType?
    get() = when (assigneeType) {
        app.storage.participant.ParticipantType.GROUP -> app.storage.participant.AssigneeType.GROUP
        app.storage.participant.ParticipantType.USER -> app.storage.participant.AssigneeType.USER
        else -> app.storage.participant.AssigneeType.NONE
    }

/** The work order's id on the server, which the history list matches rows by. */
internal fun FiixWorkorder.getRemoteId(): String? = remoteId
