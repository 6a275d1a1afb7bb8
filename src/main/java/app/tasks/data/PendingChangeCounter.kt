/*
 * Counts stored changes whose sync state is modified, created, draft or deleted, using a single
 * DAO query.
 */
package app.tasks.data

import app.storage.convert.SyncState

class PendingChangeCounter(private val dao: ChangeDao) {
    fun countPendingChanges(): Int {
        return dao.countByStates(listOf(SyncState.MODIFIED, SyncState.CREATED, SyncState.DRAFT, SyncState.DELETED))
    }
}
