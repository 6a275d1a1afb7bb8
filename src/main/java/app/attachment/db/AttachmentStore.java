/*
 * Persists attachment rows for sync. Each of the two save loops marks every incoming entry SYNCED
 * and first tries insertAttachment with its remote id. When that reports no row, the entry is
 * inserted as a new row, and the outcome is then recorded. saveSynced also stamps each entry with
 * the sync ref and feeds entry, update and insert counts to SyncResultHolder.updater; saveAll only
 * adds the entry count there and logs its totals. The queries and writes declared abstract are
 * supplied by the implementing subclass, and copyWithState reuses the inherited insert to store
 * copies in a chosen state.
 */
package app.attachment.db;

import androidx.lifecycle.LiveData;

import app.storage.convert.BaseDao;
import app.storage.convert.SyncState;

import fiix.storage.SyncResultHolder;
import fiix.storage.attachment.FiixAttachment;

import androidx.paging.PagingSource;

import kotlinx.coroutines.flow.Flow;

import logging.Logger;

import java.util.List;

public abstract class AttachmentStore extends BaseDao {
    public void saveSynced(String syncRef, List<FiixAttachment> entries) {
        // The entry count is added once for the whole list before any write; an empty list adds 0
        // and records nothing more.
        SyncResultHolder.updater.addEntries(entries.size());

        for (FiixAttachment attachment : entries) {
            // These setters change the caller's objects, and the new ref and state are what
            // insertAttachment and a later insert write.
            attachment.setSyncRef(syncRef);
            attachment.setSyncState(SyncState.SYNCED);

            // The current time goes in as the synced value; the result is used as the number of
            // rows matched.
            int saved = insertAttachment(
                    attachment.getRemoteId(),
                    System.currentTimeMillis(),
                    attachment.getSyncUpdated(),
                    attachment.getSyncRef(),
                    attachment.getSyncState(),
                    attachment.getContentType(),
                    attachment.getRetrievalUri(),
                    attachment.getName(),
                    attachment.getNotes(),
                    attachment.getParentId(),
                    attachment.getParentType(),
                    attachment.getHolderType(),
                    attachment.isSecured(),
                    attachment.getSize(),
                    attachment.getTimestamp(),
                    attachment.getType(),
                    attachment.getViewOrdinal()
            );

            int inserts = 0;
            // A row that no remote id matched (a non-positive result from insertAttachment) is
            // inserted; only a row inserted counts toward the insert counter here.
            if (saved <= 0 && insert(attachment) > 0) {
                inserts = 1;
            }

            // For each entry the matched count goes to updates and 0 or 1 to inserts: a matched
            // entry adds 1 and 0, an unmatched one that inserts adds 0 and 1.
            SyncResultHolder.SyncStatsUpdater stats = SyncResultHolder.updater;
            stats.addUpdates(saved);
            stats.addInserts(inserts);
        }
    }

    /**
     * Same update-then-insert loop as saveSynced, but each entry keeps its own sync ref and the
     * totals are only logged.
     */
    public void saveAll(List<FiixAttachment> entries) {
        SyncResultHolder.updater.addEntries(entries.size());

        long saved = 0L;
        long inserted = 0L;
        for (FiixAttachment attachment : entries) {
            attachment.setSyncState(SyncState.SYNCED);
            // saved and inserted accumulate over all entries, so the logged values are totals.
            // With an empty list both stay 0.
            int result = insertAttachment(
                    attachment.getRemoteId(),
                    System.currentTimeMillis(),
                    attachment.getSyncUpdated(),
                    attachment.getSyncRef(),
                    attachment.getSyncState(),
                    attachment.getContentType(),
                    attachment.getRetrievalUri(),
                    attachment.getName(),
                    attachment.getNotes(),
                    attachment.getParentId(),
                    attachment.getParentType(),
                    attachment.getHolderType(),
                    attachment.isSecured(),
                    attachment.getSize(),
                    attachment.getTimestamp(),
                    attachment.getType(), attachment.getViewOrdinal());
            // Every result is added, including a non-positive one from an unmatched entry.
            saved += result;
            if (result <= 0) {
                // A row that no remote id matched is inserted; only a row inserted counts.
                inserted += insert(attachment) > 0L ? 1 : 0;
            }
        }
        Logger.d("Attachments updated: %s", saved);
        Logger.d("Attachments inserted: %s", inserted);
    }

    /**
     * Both callers pass the current time as synced and the entity's sync-updated value as updated;
     * the returned int decides whether the entity is inserted next.
     */
    protected abstract int insertAttachment(
            String remoteId,
            long synced,
            long updated,
            String syncRef,
            SyncState syncState,
            String contentType,
            String retrievalUri,
            String name,
            String notes,
            String parentId,
            OwnerType parentType,
            ParentType holderType,
            boolean secured,
            long size,
            long timestamp,
            AttachmentType type, long ordinal);

    abstract void updateOrIgnore(FiixAttachment attachment);

    public abstract long add(FiixAttachment attachment);

    /**
     * Each entry gets the new state and a null id before insert; the caller's objects keep both
     * changes.
     */
    public void copyWithState(List<FiixAttachment> entries, SyncState state) {
        for (FiixAttachment attachment : entries) {
            attachment.setSyncState(state);
            attachment.setId(null);
            insert(attachment);
        }
    }

    public abstract String resolveRef(String ref);

    public abstract FiixAttachment findById(long id);

    public abstract List<FiixAttachment> findByIds(List<String> ids);

    /**
     * The repository calls this with no states, so the array is empty there.
     */
    public abstract Long latestSyncUpdated(ParentType parentType, SyncState... states);

    public abstract void updateDownloadId(long modified, String remoteId, long downloadId);

    public abstract List<FiixAttachment> listBySyncState(SyncState... states);

    public abstract List<FiixAttachment> listByOwner(OwnerType ownerType, String ownerId, AttachmentType dbValue);

    public abstract PagingSource observeByOwnerType(
            OwnerType ownerType, String ownerId, AttachmentType dbValue, SyncState... states
    );

    public abstract Flow observeByParent(ParentType parentType, String parentId);

    public abstract LiveData<FiixAttachment> observeByOwner(OwnerType ownerType, String ownerId, List<AttachmentType> types, SyncState... states);

    public abstract List<SyncState> listByOwnerType(OwnerType ownerType, String ownerId, AttachmentType dbValue);

    abstract int countByRef(String syncRef);

    public abstract int updateContentUri(String systemContentUri, String parentId, String name);

    public abstract List<String> listFiltered(
            String ownerId, OwnerType ownerType, SyncState type, List<String> states
    );

    public abstract int markStateExcept(
            String ownerId, OwnerType ownerType,
            SyncState type, List<String> states
    );

    /**
     * Takes a plain array; the repository's varargs arrive here unchanged.
     */
    public abstract List<String> listByParent(ParentType parentType, SyncState[] states);

    public abstract void updateSyncStates(long syncTimestamp, List<String> ids, SyncState syncState);

    public abstract int countIds(List<String> ids);
}
