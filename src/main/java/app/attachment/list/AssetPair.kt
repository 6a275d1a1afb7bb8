package app.attachment.list

import android.content.Context
import androidx.paging.PagingData
import app.storage.convert.SyncState
import fiix.storage.attachment.FiixAttachment
import permissions.PermissionCallback

/**
 * The files list of a record: the attachment rows, which report the files checked for deletion
 * and ask the screen for the access that opening a file needs.
 */
class AssetPair(
    context: Context,
    permissionListener: Listener,
    selectionListener: Listener,
    longClickEnabled: Boolean
) : AttachmentAdapter(
    context,
    AttachmentAdapter.PermissionRequester { callback -> permissionListener.onPermissionRequest(callback) },
    SyncStateListener { remoteId, isSelected, syncState ->
        selectionListener.onSelectionChanged(remoteId, isSelected, syncState)
    },
    longClickEnabled
) {

    interface Listener {
        fun onSelectionChanged(id: String, selected: Boolean, currentSyncState: SyncState)

        fun onPermissionRequest(callback: PermissionCallback)
    }

    fun setSelectionEnabled(enabled: Boolean) = setSelectionMode(enabled)

    fun setSelections(remoteIds: List<String>?) = setSelectedRemoteIds(remoteIds ?: emptyList())

    /** Shows a page of files given as the untyped paging data of the screen. */
    @JvmName("submitAnyData")
    @Suppress("UNCHECKED_CAST")
    suspend fun submitData(pagingData: PagingData<Any>) = submitData(pagingData as PagingData<FiixAttachment>)
}
