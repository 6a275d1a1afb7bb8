/*
 * Signals that syncing starts or stops, using one of two statuses.
 */
package sync.events

class SyncStatusEvent(val syncStatus: SyncStatus) {
    enum class SyncStatus {
        START, STOP
    }
}
