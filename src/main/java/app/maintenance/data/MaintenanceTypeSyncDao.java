/*
 * Declares the storage operations for maintenance types plus a shared sync loop built on two of
 * them: for each remote value, updateFromRemote rewrites rows with that remote id, then
 * insertIgnore tries to add it, with counts reported to SyncResultHolder.updater.
 */
package app.maintenance.data;

import app.storage.convert.BaseDao;
import app.storage.convert.SyncState;

import kotlinx.coroutines.flow.Flow;

import androidx.lifecycle.LiveData;

import fiix.storage.BaseEntity;
import fiix.storage.SyncResultHolder;
import fiix.storage.lookup.FiixMaintenanceType;

import java.util.List;

public abstract class MaintenanceTypeSyncDao extends BaseDao {
    public abstract long insertIgnore(BaseEntity entity);


    public abstract FiixMaintenanceType getByRemoteId(String remoteId);

    // Updates rows matched by remote id, then inserts any value not yet stored.
    public void syncAll(String syncCode, List<? extends BaseEntity> remoteValues) {

        // Every incoming value is counted once, before any is written.
        SyncResultHolder.updater.addEntries(remoteValues.size());

        // The list is cast without a check, so an element of another entity type throws
        // ClassCastException here.
        for (FiixMaintenanceType value : (List<FiixMaintenanceType>) remoteValues) {

            // Stamped before the update, so both the update and the later insert carry this sync
            // code and SYNCED.
            value.setSyncRef(syncCode);
            value.setSyncState(SyncState.SYNCED);

            // The current time goes in as syncStart, which the implementation writes to modified.
            int updates = updateFromRemote(
                    value.getRemoteId(),
                    System.currentTimeMillis(),
                    value.getSyncUpdated(),
                    value.getSyncRef(),
                    value.getSyncState(),
                    value.getViewOrdinal(),
                    value.getColour(),
                    value.getName());


            long insertRowId = insertIgnore(value);

            SyncResultHolder.updater.addUpdates(updates);
            // An ignored insert returns -1, so only a positive row id counts as one insert.
            SyncResultHolder.updater.addInserts(insertRowId > 0 ? 1 : 0);
        }
    }

    public abstract Flow observeAll();

    public abstract LiveData observeExcludingSyncStates(SyncState... excluded);

    public abstract Long latestSyncUpdatedExcluding(SyncState... excluded);

    protected abstract int updateFromRemote(
            String remoteId, long syncStart, long syncUpdated, String syncRef,
            SyncState syncState, long viewOrdinal, String colour, String name);

}
