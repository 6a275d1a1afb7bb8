package app.storage.convert

/**
 * Sync state of a stored row, kept by name in its sync_state column. The push workers send the
 * CREATED, MODIFIED and DELETED rows and mark them SYNCED; DRAFT rows stay local.
 */
enum class SyncState {
    DRAFT,
    CREATED,
    MODIFIED,
    DELETED,
    SYNCED
}
