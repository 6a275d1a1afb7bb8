/*
 * Reports one of six sync states with an optional message that may be null.
 */
package sync.events

data class SyncStateEvent(val state: SyncState, val message: String?) {
    enum class SyncState {
        ONLINE, OFFLINE, UPLOADING, DOWNLOADING, PENDING, IDLE
    }
}
