package app.task.ext

import app.storage.convert.SyncState
import app.task.dao.TaskType
import fiix.storage.task.FiixTask

/** The task only logs labor (time worked), with no work of its own. */
fun FiixTask.isLaborOnly(): Boolean = type == TaskType.LABOR

/** A labor entry can still be changed while it is only on this device. */
fun FiixTask.isLaborEditable(): Boolean = isLaborOnly() && syncState != SyncState.SYNCED

/** The task hangs under another task (its parent), as the labor logged on an asset's task does. */
val FiixTask.isLinkedToAsset: Boolean get() = parentId != null
