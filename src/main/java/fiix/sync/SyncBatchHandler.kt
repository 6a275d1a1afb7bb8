package fiix.sync

import fiix.sync.context.SyncContext
import fiix.sync.result.SyncResult

/**
 * Reports every batch as successful without reading the context, the batch items or the response
 * bytes.
 */
class SyncBatchHandler : BatchHandler {

    override fun processBatch(context: SyncContext, batch: MutableList<*>, response: ByteArray?) =
        SyncResult.SUCCESS
}
