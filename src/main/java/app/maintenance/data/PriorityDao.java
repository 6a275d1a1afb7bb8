/*
 * Declares the Room data access layer for the fiix_lookup_wo_priority table. It offers a lookup by
 * remote id, filtered LiveData lists, a latest-sync timestamp query and a transactional saveSynced
 * that merges a downloaded batch into the table. For each item, saveSynced sets the sync fields,
 * runs updateSyncFields keyed on remote_id and then insertEntityOrIgnore, and reports the counts
 * to the shared SyncResultHolder.updater. Every exclude varargs becomes a NOT IN list over
 * sync_state.
 */
package app.maintenance.data;

import app.storage.convert.BaseDao;
import fiix.storage.BaseEntity;
import app.storage.convert.SyncState;

import android.content.SyncResult;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import fiix.storage.SyncResultHolder;
import fiix.storage.lookup.FiixPriority;

import java.util.List;

/**
 * Data access for priority lookups.
 */
@Dao
public abstract class PriorityDao extends BaseDao {
    /**
     * Get a specific priory by it's remote id.
     */
    @Query("SELECT * FROM fiix_lookup_wo_priority WHERE remote_id = :remoteId LIMIT 1")
    public abstract long insertEntityOrIgnore(BaseEntity entity);

    /**
     * Returns the first row whose remote_id equals the argument, or null when no row matches.
     */
    public abstract FiixPriority findByRemoteId(String remoteId);

    /**
     * Get the sorted list of priorities.
     */
    @Query("SELECT * FROM fiix_lookup_wo_priority WHERE sync_state NOT IN(:exclude) ORDER BY view_weight DESC, " +
           "view_grouping, view_ordinal ASC, view_popularity DESC ")
    public abstract LiveData<List<FiixPriority>> getSortedPriorities(SyncState... exclude);

    /**
     * Highest sync date time.
     */
    @Query("SELECT sync_updated FROM fiix_lookup_wo_priority WHERE sync_state NOT IN(:exclude) ORDER BY sync_updated DESC LIMIT 1")
    public abstract Long getLatestSyncUpdated(SyncState... exclude);

    /**
     * Observable list of priorities not in the excluded sync states.
     */
    @Query("SELECT * FROM fiix_lookup_wo_priority WHERE sync_state NOT IN(:exclude)")
    public abstract LiveData<List<FiixPriority>> getPriorities(SyncState... exclude);

    /**
     * Runs as one transaction, so a failure part way through rolls back the whole batch. The
     * update runs before the insert. An existing row is refreshed and counted as an update. A new
     * row matches no update and is then added by the insert, which counts only when the returned
     * row id is positive.
     */
    @Transaction
    public void saveSynced(SyncResult syncResult, String syncRef, List<FiixPriority> items) {
        // Adds the whole batch size to the shared counter up front, before any row is written.
        SyncResultHolder.updater.addEntries(items.size());

        for(FiixPriority priority : items) {
            priority.setSyncRef(syncRef);
            priority.setSyncState(SyncState.SYNCED);

            // modified takes the current clock time rather than a value from the item. created,
            // grouping, weight and popularity are left out of this update, so an existing row
            // keeps its stored values for them.
            int updates = updateSyncFields(priority.getRemoteId(), System.currentTimeMillis(), priority.getSyncUpdated(),
                    priority.getSyncRef(), priority.getSyncState(), priority.getViewOrdinal(), priority.getName());
            boolean insert = insertEntityOrIgnore(priority) > 0;

            SyncResultHolder.SyncStatsUpdater u = SyncResultHolder.updater;
            u.addUpdates(updates);
            u.addInserts(insert ? 1: 0);
        }
    }

    /**
     * Room binds these parameters by name, so their Java order need not match the SQL. Returns the
     * number of rows whose remote_id matched.
     */
    @Query("UPDATE fiix_lookup_wo_priority SET modified = :modified, sync_updated = :syncUpdated, " +
            "sync_ref = :syncRef, sync_state = :syncState, view_ordinal = :ordinal, pri_name = :name WHERE remote_id = :remoteId")
    protected abstract int updateSyncFields(String remoteId, long modified, long syncUpdated, String syncRef, SyncState syncState,
                                            long ordinal, String name);
}
