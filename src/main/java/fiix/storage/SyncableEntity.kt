/*
 * Shared record fields; remoteId starts null, createdTime at construction, status DRAFT.
 */
package fiix.storage

import app.storage.convert.SyncState

abstract class SyncableEntity {
    var remoteId: Long? = null
    var createdTime: Long = System.currentTimeMillis()
    var updatedTime: Long = 0
    var label: String? = null
    var status: SyncState = SyncState.DRAFT
}
