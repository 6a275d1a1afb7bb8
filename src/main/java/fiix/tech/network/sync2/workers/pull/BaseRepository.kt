package fiix.tech.network.sync2.workers.pull

import app.storage.convert.SyncState

/**
 * A repository that the pull workers hand pulled records to, over its DAO of type D.
 */
interface BaseRepository<T, D> {

    /**
     * Stores the records as synced under the sync reference; stored rows in the excluded states
     * (none when null) keep their local state.
     */
    fun markSyncedExcluding(syncRef: String, entities: List<T>, excludeSyncStates: List<SyncState>?)
}
