/*
 * Holds one selected file's id and its sync state, which is the input that
 * AttachmentSync.syncSelectedFiles splits by state.
 */
package app.attachment.list

import app.storage.convert.SyncState

class SelectedFile(val fileId: String, var currentSyncState: SyncState){

    /**
     * Two selections are equal only when both id and state match, so the same file in two states
     * counts as two.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedFile) return false
        if (fileId != other.fileId) return false
        if (currentSyncState != other.currentSyncState) return false
        return true
    }

    /**
     * The hash includes the mutable state, so changing it changes the hash of an instance already
     * used as a set element or map key.
     */
    override fun hashCode(): Int {
        var result = fileId.hashCode()
        result = 31 * result + currentSyncState.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelectedFile(fileId=$fileId, currentSyncState=$currentSyncState)"
    }

    /**
     * A plain setCurrentSyncState would clash on the JVM with the setter generated for the var
     * property, so this one is exported as assignCurrentSyncState.
     */
    @JvmName("assignCurrentSyncState")
    fun setCurrentSyncState(syncState: SyncState) {
        currentSyncState = syncState
    }
}
