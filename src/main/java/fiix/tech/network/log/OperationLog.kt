/*
 * A per-operation sync log identified by id that reuses BaseSyncLog's timing.
 */
package fiix.tech.network.log

class OperationLog(val id: String): BaseSyncLog() {
    companion object {
        const val TAG = "OperationLog"
    }
}
