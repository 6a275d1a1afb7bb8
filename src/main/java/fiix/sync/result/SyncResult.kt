package fiix.sync.result

/**
 * Outcome of handling one sync batch.
 */
enum class SyncResult {
    SUCCESS,
}
