
/*
 * An entity counts as synced only when its state is SYNCED.
 */
package app.ui

import app.storage.convert.SyncState
import fiix.storage.BaseEntity

fun BaseEntity.isSynced(): Boolean {
    return this.syncState == SyncState.SYNCED
}
