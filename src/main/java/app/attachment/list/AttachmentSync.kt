/*
 * Coordinates attachments held in two repositories of the same type: an in-memory one that
 * refreshAttachments fills from the server, and a stored one. Counts are observed as the sum of
 * both, and listings are read from either one. Deleting a selection splits it by sync state and
 * acts mostly on the stored repository. The hardDelete flag decides whether stored records are
 * removed or only marked.
 */
package app.attachment.list

import app.attachment.db.AttachmentRepository
import app.attachment.db.OwnerType
import app.attachment.db.ParentType as WorkorderSyncEntity
import app.attachment.listing.AttachmentListing
import app.storage.convert.SyncState
import fiix.tech.network.FiixClient
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class AttachmentSync(
    private val client: FiixClient,
    private val inMemoryAttachmentRepository: AttachmentRepository,
    private val attachmentRepository: AttachmentRepository
) {
    fun syncSelectedFiles(hardDelete: Boolean,selectedFileList: List<SelectedFile>) {
        // Splits the selection by sync state, so each file lands in exactly one list. For a =
        // CREATED and b = DELETED, this list is [b] and the next one is [a].
        val deleteFileIds: List<String> = selectedFileList.filter {
            it.currentSyncState != SyncState.CREATED
        }.map { it.fileId }

        val deleteFileIdsHardDelete: List<String> = selectedFileList.filter {
            it.currentSyncState == SyncState.CREATED
        }.map { it.fileId }
        if (hardDelete) {
            // The records passed to deleteAll are looked up in the in-memory repository, not in
            // attachmentRepository itself.
            val attachments = inMemoryAttachmentRepository.findByIds(deleteFileIds)
            attachmentRepository.deleteAll(attachments)
            inMemoryAttachmentRepository.countMapped(deleteFileIds)
        } else {
            // In the soft path the records stay stored, and only their state becomes DELETED.
            attachmentRepository.updateSyncStateAll(deleteFileIds, SyncState.DELETED)
        }
        // Runs for either value of hardDelete, and only on the CREATED ids.
        attachmentRepository.countMapped(deleteFileIdsHardDelete)
    }

    /**
     * combine emits only after both flows have emitted once, then again on every change of either.
     * For example, 2 in memory and 3 stored yields 5.
     */
    suspend fun observeAttachmentCount(entity: WorkorderSyncEntity, parentId: String): Flow<Int> =
        combine(
            inMemoryAttachmentRepository.getAttachmentCountByHolder(entity, parentId),
            attachmentRepository.getAttachmentCountByHolder(entity, parentId),
        ) { memCount, dbCount -> memCount + dbCount }

    // Fetches part attachments from the server into the in-memory repository; returns the error (if any) and the fetched count
    suspend fun refreshAttachments(parentId: String): Pair<NetworkError?, Int> {
        val response = client.getAttachmentsByParentIdAndHolderType(parentId, WorkorderSyncEntity.PART)
        // On failure, getOrElse returns from the function, so nothing is saved and the count is 0.
        // A HughException keeps its own network error, and any other failure becomes UNKNOWN.
        val attachments = response.getOrElse { cause ->
            if (cause is HughException) {
                return Pair(cause.networkError, 0)
            } else {
                return Pair(NetworkError.UNKNOWN, 0)
            }
        }
        inMemoryAttachmentRepository.saveAll(attachments)
        // A null list is counted as 0, while the error stays null.
        return Pair(null, attachments?.size ?: 0)
    }

    /**
     * Reads only the in-memory repository that refreshAttachments fills, while listAttachments
     * reads only the stored one.
     */
    fun listInMemoryAttachments(owner: OwnerType?, parentId: String?): AttachmentListing = inMemoryAttachmentRepository.listAttachments(owner, parentId)

    fun listAttachments(owner: OwnerType?, parentId: String?): AttachmentListing =
        attachmentRepository.listAttachments(owner, parentId)

}

/** The number of files of a record, as it changes. */
@Suppress("UNCHECKED_CAST")
private fun AttachmentRepository.getAttachmentCountByHolder(holderType: WorkorderSyncEntity, parentId: String): Flow<Int> =
    observeByParent(holderType, parentId) as Flow<Int>

/** The files of a record, page by page, without e-signatures, deleted files and drafts. */
@Suppress("UNCHECKED_CAST")
private fun AttachmentRepository.listAttachments(owner: OwnerType?, parentId: String?): AttachmentListing =
    observeByOwner(owner, parentId) as AttachmentListing
