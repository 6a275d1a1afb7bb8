package app.tasks.data

import app.storage.convert.SyncState

/**
 * Counts the rows of the synced tables that are in given sync states.
 */
abstract class ChangeDao {
    abstract fun countByStates(states: List<SyncState>): Int
}
