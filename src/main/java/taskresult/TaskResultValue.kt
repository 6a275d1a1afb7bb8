package taskresult

import fiix.storage.SyncableEntity

/**
 * The result value a task is completed with: an inspection result or a meter reading result,
 * stored on the task as JSON.
 */
typealias TaskResultValue = SyncableEntity
