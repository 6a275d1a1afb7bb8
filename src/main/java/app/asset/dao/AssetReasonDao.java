/*
 * Declares reason table queries and a sync upsert that writes each fetched reason twice, once
 * through insertReason and once through insertRow. Results are tallied in the shared
 * SyncResultHolder updater, and callers see counts only through it.
 */
package app.asset.dao;

import app.storage.convert.BaseDao;
import app.storage.convert.SyncState;

import fiix.storage.SyncResultHolder;
import fiix.storage.SyncResultHolder.SyncStatsUpdater;
import fiix.storage.asset.FiixAssetReason;

import java.util.List;

public abstract class AssetReasonDao extends BaseDao {
    public abstract int insertReasons(List<FiixAssetReason> reasons);

    protected abstract int insertReason(long id, String remoteId, long syncUpdated, String syncRef,
        SyncState syncState, String coreId, AssetStatus statusChangeType, String name,
        long viewOrdinal);

    public abstract long insertRow(FiixAssetReason reason);

    public abstract int deleteByRemoteIds(List<String> remoteIds);

    public abstract FiixAssetReason findReasonByRemoteId(String remoteId);

    public abstract List<FiixAssetReason> queryReasons(AssetStatus reason, SyncState... syncStates);

    public abstract List<FiixAssetReason> queryReasonsByState(SyncState[] syncState);

    public abstract Long countReasonsByState(SyncState... syncState);

    public void upsertReasons(String syncRef, List<FiixAssetReason> results) {
        // Counts every incoming reason as an entry up front, before any write happens.
        SyncResultHolder.updater.addEntries(results.size());
        for (FiixAssetReason reason : results) {
            // These setters must run first because insertReason reads the ref and state back from
            // the reason.
            reason.setSyncRef(syncRef);
            reason.setSyncState(SyncState.SYNCED);
            // The current time in milliseconds fills the first, id-named parameter, and the
            // returned int is added as the update count.
            final int update =
                insertReason(System.currentTimeMillis(), reason.getRemoteId(),
                    reason.getSyncUpdated(), reason.getSyncRef(), reason.getSyncState(),
                    reason.getCoreId(), reason.getType(), reason.getName(),
                    reason.getViewOrdinal());
            final long insert = insertRow(reason);
            final SyncStatsUpdater updater = SyncResultHolder.updater;
            updater.addUpdates(update);
            // A row id above zero counts as one insert and anything else as none, so each reason
            // adds at most one insert.
            updater.addInserts(insert > 0 ? 1 : 0);
        }
    }
}
