package fiix.sync

import fiix.sync.context.SyncContext
import fiix.sync.result.SyncResult

/**
 * Handles one batch of records sent during a sync, given the server's response to it.
 */
interface BatchHandler {
    fun processBatch(context: SyncContext, batch: MutableList<*>, response: ByteArray?): SyncResult
}
