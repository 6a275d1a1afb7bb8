/*
 * Stores incoming site-participant rows during sync and routes generic entity writes to
 * participant-specific ones. insert and update forward to the abstract insertEntity and
 * updateEntity. syncBatch stamps each row, tries updateParticipantRow by remote id, and calls
 * insertEntity only when no row changed. It reports entry, update and insert counts to
 * SyncResultHolder.updater.
 */
package app.storage.participant;

import android.content.SyncResult;
import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteQuery;
import app.storage.convert.BaseDao;
import app.storage.convert.SyncState;
import fiix.storage.BaseEntity;
import fiix.storage.SyncResultHolder;
import fiix.storage.people.FiixSiteParticipant;
import java.util.List;

/**
 * DAO of the site participants (users and groups of each site).
 */
public abstract class FiixSiteParticipantDao extends BaseDao {

    public abstract long insertEntity(BaseEntity entity);

    public abstract long replaceEntity(BaseEntity entity);

    public abstract int updateEntity(BaseEntity entity);

    /**
     * The generic BaseDao insert and update resolve to the participant methods, so callers using
     * the base type get the subclass's conflict handling.
     */
    @Override
    public long insert(BaseEntity entity) {
        return insertEntity(entity);
    }

    @Override
    public int update(BaseEntity entity) {
        return updateEntity(entity);
    }

    public abstract Cursor query(SupportSQLiteQuery query);

    public abstract int deleteByRemoteIds(List<String> remoteIds);

    public abstract List<FiixSiteParticipant> findByParticipantIds(List<String> remoteIds);

    public abstract int countByParticipantAndSite(String remoteId, String siteId);

    public abstract List<String> getRemoteIdsNotInStates(SyncState[] states);

    public abstract FiixSiteParticipant findByRemoteId(String remoteId);

    public abstract LiveData<FiixSiteParticipant> observeByRemoteId(String remoteId);

    public abstract Long getLatestSyncUpdated(SyncState... states);

    public abstract String findRemoteId(String siteId, String participantId);

    /**
     * Must write the sync fields to the row whose remote_id equals remoteId and return the number
     * of rows changed; syncBatch reads 0 as "not stored yet".
     */
    protected abstract int updateParticipantRow(String remoteId, long now, long modified, String utcModified,
                                                SyncState state, String displayName,
                                                String imageUrl, String siteId, String participantId,
                                                ParticipantType ptype, boolean active, long viewOrdinal);

    /**
     * Marks each participant SYNCED under the sync ref, updates its stored row and inserts the ones
     * not stored yet.
     */
    public void syncBatch(SyncResult syncResult, String syncRef, List rows) {
        // Counted once per batch, before any row is touched. rows must hold only
        // FiixSiteParticipant objects, or the cast in the loop fails.
        SyncResultHolder.updater.addEntries(rows.size());
        for (FiixSiteParticipant row : (List<FiixSiteParticipant>) rows) {
            // The row is stamped before both writes, so a fallback insert also stores SYNCED and
            // this syncRef.
            row.setSyncRef(syncRef);
            row.setSyncState(SyncState.SYNCED);
            final int updates = updateParticipantRow(row.getRemoteId(), System.currentTimeMillis(),
                    row.getSyncUpdated(), row.getSyncRef(), row.getSyncState(), row.getDisplayName(),
                    row.getImageUrl(), row.getSiteId(), row.getParticipantId(), row.getType(),
                    row.isActive(), row.getViewOrdinal());
            // Example: a stored remote id gives updates 1, so the insert is skipped and inserted
            // is -1. A new id gives updates 0 and insertEntity's row id, which counts as an insert
            // only when above 0.
            final long inserted = updates > 0 ? -1 : insertEntity(row);
            SyncResultHolder.updater.addUpdates(updates);
            SyncResultHolder.updater.addInserts(inserted > 0 ? 1 : 0);
        }
    }
}
