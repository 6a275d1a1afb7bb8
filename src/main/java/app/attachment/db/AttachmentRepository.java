/*
 * Passes attachment queries and writes through to an AttachmentStore and adds a few steps of its
 * own. It stamps the current time where the store needs a timestamp, guards inserts against null,
 * tries an update before an insert, and fixes the types and states some queries pass. The same
 * store also goes to the BaseSyncRepository parent, so inherited and local methods share it.
 */
package app.attachment.db;

import androidx.lifecycle.LiveData;

import app.storage.convert.BaseSyncRepository;
import app.storage.convert.SyncState;

import androidx.paging.PagingSource;

import kotlinx.coroutines.flow.Flow;

import fiix.storage.attachment.FiixAttachment;

import java.util.Arrays;
import java.util.List;

public class AttachmentRepository extends BaseSyncRepository<FiixAttachment> {

    private AttachmentStore store;

    public AttachmentRepository(AttachmentStore store) {
        super(store);
        this.store = store;
    }

    public List<FiixAttachment> findByIds(List<String> ids) {
        return store.findByIds(ids);
    }

    public FiixAttachment findById(long localId) {
        return store.findById(localId);
    }

    public String resolveRef(String ref) {
        return store.resolveRef(ref);
    }

    /**
     * Returns the store's latestSyncUpdated for the parent type, called with an empty states
     * array.
     */
    public Long countByParent(ParentType parentType) {
        return store.latestSyncUpdated(parentType);
    }

    public int countFiltered(String entityRef, OwnerType ownerType , SyncState state, List<String> types) {
        return store.markStateExcept(entityRef, ownerType, state, types);
    }

    /**
     * The current time fills the store's modified argument, syncRef its remoteId argument and the
     * service timestamp its downloadId argument.
     */
    public void markSyncedAt(String syncRef, long attachmentServiceTimestamp) {
        store.updateDownloadId(System.currentTimeMillis(), syncRef, attachmentServiceTimestamp);
    }

    public boolean existsByRef(String ref) {
        return store.countByRef(ref) > 0;
    }

    /**
     * Changes the caller's object itself before handing it to updateOrIgnore.
     */
    public void update(FiixAttachment attachment) {
        attachment.setModified(System.currentTimeMillis());
        store.updateOrIgnore(attachment);
    }

    public void saveAll(List<FiixAttachment> attachments) {
        store.saveAll(attachments);
    }

    /**
     * The store's saveSynced tags every entry with syncRef and SYNCED, writes it through
     * insertAttachment, and inserts it when that returns 0 or less.
     */
    @Override
    public void deleteByRemoteIds(String syncRef, List attachments) {
        store.saveSynced(syncRef, attachments);
    }

    /**
     * Null gives -1. Otherwise the row with this parent id and name gets the new content URI; if
     * any row changed, that row count (e.g. 1) is returned, else the insert result.
     */
    public long saveAttachment(FiixAttachment attachment) {
        if (attachment == null) {
            return -1L;
        }
        int count = store.updateContentUri(attachment.getSystemContentUri().toString(), attachment.getParentId(), attachment.getName());
        if (count > 0) {
            return count;
        }
        return store.insert(attachment);
    }

    /**
     * Nothing is removed here: each attachment gets DELETED and a null id and is inserted again.
     */
    public void deleteAll(List<FiixAttachment> attachments) {
        store.copyWithState(attachments, SyncState.DELETED);
    }

    public void updateSyncStateAll(List<String> localIds, SyncState syncState) {
        store.updateSyncStates(System.currentTimeMillis(), localIds, syncState);
    }

    public List<FiixAttachment> listByState(SyncState... state) {
        return store.listBySyncState(state);
    }

    /**
     * Counts by loading the work order's ESIGNATURE attachments and taking the list size.
     */
    public int countWorkOrderSignatures(String refWorkOrderId) {
        return store.listByOwner(OwnerType.WORK_ORDER, refWorkOrderId, AttachmentType.ESIGNATURE).size();
    }

    /**
     * Runs countBatch as the per-batch step of the inherited deleteInBatches and returns its
     * result.
     */
    public int countMapped(List list) {
        return deleteInBatches(list, this::countBatch);
    }

    private Integer countBatch(List ids) {
        return store.countIds(ids);
    }

    public long insert(FiixAttachment attachment) {
        if (attachment == null) return -1L;
        return store.insert(attachment);
    }

    public List<FiixAttachment> listByWorkOrder(String ownerId) {
        return store.listByOwner(OwnerType.WORK_ORDER, ownerId, AttachmentType.ESIGNATURE);
    }

    public List<SyncState> listByWorkOrderType(String ownerId) {
        return store.listByOwnerType(OwnerType.WORK_ORDER, ownerId, AttachmentType.ESIGNATURE);
    }

    public List<String> listByParent(ParentType parentType, SyncState... states) {
        return store.listByParent(parentType, states);
    }

    public List<String> listFiltered(String ownerId, OwnerType ownerType, SyncState state, List<String> types) {
        return store.listFiltered(ownerId, ownerType, state, types);
    }

    /**
     * Always passes ESIGNATURE plus the DELETED and DRAFT states to the store.
     */
    public PagingSource observeByOwner(OwnerType ownerType, String ownerId) {
        return store.observeByOwnerType(ownerType, ownerId, AttachmentType.ESIGNATURE, SyncState.DELETED, SyncState.DRAFT);
    }

    public Flow observeByParent(ParentType parentType, String parentId) {
        return store.observeByParent(parentType, parentId);
    }

    /**
     * Matches IMAGE and DEFAULT_IMAGE, passing DELETED and DRAFT as states.
     */
    public LiveData<FiixAttachment> observeImages(String assetId, OwnerType ownerType) {
        List<AttachmentType> types = Arrays.asList(AttachmentType.IMAGE, AttachmentType.DEFAULT_IMAGE);
        return store.observeByOwner(ownerType, assetId, types, SyncState.DELETED, SyncState.DRAFT);
    }

    /**
     * The store's int count is widened to long.
     */
    public long countIds(String... deleted) {
        return store.countIds(Arrays.asList(deleted));
    }

    /**
     * The remote ids of the attachments of the holder type in the given states.
     */
    public List<String> listAllRemoteIdsByHolderTypeWithStates(ParentType holderType, SyncState... states) {
        return listByParent(holderType, states);
    }

    /**
     * The owner's images, as observeImages gives them.
     */
    public LiveData loadFirstAttachment(String ownerId, OwnerType ownerType) {
        return observeImages(ownerId, ownerType);
    }
}
