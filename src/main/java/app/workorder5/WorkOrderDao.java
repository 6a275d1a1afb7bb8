/*
 * Room DAO base for stored work orders: abstract methods are left to the database layer, and the
 * concrete ones combine them for sync and screens. findLiveByFilter builds a filtered query object
 * and hands its SQL to findLiveByOptions as live data. upsertWithLists is the pulled-record path:
 * it looks up existing rows by remote id in chunks, marks every record SYNCED under the sync
 * reference, and splits the records into updates, which carry their stored row id, and inserts.
 * The post-push methods stamp the current time on their write and then run a follow-up write over
 * other states or related tables.
 */
package app.workorder5;

import android.content.SyncResult;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.Transaction;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.storage.convert.BaseDao;
import app.storage.convert.SyncDao;
import app.storage.convert.SyncState;
import kotlinx.coroutines.flow.Flow;
import telemetry.Telemetry;
import telemetry.TelemetryCategory;
import app.workorder4.WorkOrderQuery;

import fiix.storage.WOFilterOptions;
import fiix.storage.workorder.FiixWorkorder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class WorkOrderDao extends BaseDao implements SyncDao {

    public LiveData<List<FiixWorkorder>> findLiveByFilter(String siteId, String searchTextToSet, WOFilterOptions options, List<String> myWorkordersSearchList) {
        // DELETED and DRAFT rows and work orders with CLOSED status control are kept out of the
        // live list.
        Set<SyncState> excludedSyncStates = new HashSet<>(Arrays.asList(SyncState.DELETED, SyncState.DRAFT));
        var excludedStatusControls = new HashSet<>(Collections.singletonList(WorkorderStatus.CLOSED));
        
        var sqlQuery = new WorkOrderQuery()
                .setSiteId(siteId)
                .setSearchText(searchTextToSet)
                .setDueDateRanges(options.getSelectedDateRanges())
                .setPriorityIds(options.getSelectedPriorityIds())
                .setStatusIds(options.getSelectedStatusIds())
                .setTypeIds(options.getSelectedMaintenanceTypeIds())
                .setExcludedSyncStates(excludedSyncStates)
                .setExcludedStatusControls(excludedStatusControls);

        // MY_WORK_ORDERS limits rows to the given assignee or task ids, and a null list passes
        // null. ALL_ACTIVE_WORK_ORDERS sets the unassigned flag from the options. Any other scope,
        // such as MY_TEAM_WORK_ORDERS, adds neither filter.
        if (options.getSelectedWorkAssignmentFilterType() == WorkOrderScope.MY_WORK_ORDERS) {
            sqlQuery.setAssignedOrTaskIds(myWorkordersSearchList == null ? null : new HashSet<>(myWorkordersSearchList));
        } else if (options.getSelectedWorkAssignmentFilterType() == WorkOrderScope.ALL_ACTIVE_WORK_ORDERS) {
            sqlQuery.setUnassigned(options.isUnassignedEnabled());
        }

        return findLiveByOptions(sqlQuery.build());
    }

    public void upsertFromSync(SyncResult syncResult,
                               String syncRef,
                               List<FiixWorkorder> records) {
        // The sync result is not used, and an empty custom list goes on to findByRefs.
        upsertWithLists(syncRef, records, Collections.emptyList());
    }

    public void upsertFromSyncNoResult(String syncRef, List<FiixWorkorder> workOrders) {
        upsertWithLists(syncRef, workOrders, Collections.emptyList());
    }

    public void upsertWithLists(String syncRef, List<FiixWorkorder> records, List<String> customSynced) {
        // A timed telemetry span that is ended after both writes, with the record count reported
        // as the affected count.
        Telemetry.getInstance().begin(
                "WorkorderDaoUpsert",
                "",
                "db://WorkorderDaoUpsert",
                new HashMap<>()
        );
        // Kotlin's map returns a new ArrayList, so the loop below can clear it piece by piece
        // without touching records.
        var remoteIds = CollectionsKt.map(records, FiixWorkorder::getRemoteId);
        ArrayList<WorkOrderBusinessEntry> existingEntries = new ArrayList<>();

        // Look up existing rows in chunks of at most 900 remote ids
        while (!remoteIds.isEmpty()) {
            // Clearing the sublist view removes those ids from the list, so each pass takes the
            // next chunk: 2000 ids go as 900, 900 and 200, and an empty list makes no query.
            var first = remoteIds.subList(0, Integer.min(900, remoteIds.size()));
            existingEntries.addAll(findByRefs(first, customSynced));
            first.clear();
        }

        // Entries are matched to records by their key against the record's remote id. With
        // associateBy, if two entries share a key the later one wins.
        Map<String, WorkOrderBusinessEntry> existingByRemoteId = CollectionsKt.associateBy(existingEntries, WorkOrderBusinessEntry::getKey);

        List<FiixWorkorder> updates = new ArrayList<>();
        List<FiixWorkorder> inserts = new ArrayList<>();

        records.forEach(workOrder -> {
            // Every record, new or existing, is stamped SYNCED with this sync reference before it
            // is written.
            workOrder.setSyncState(SyncState.SYNCED);
            workOrder.setSyncRef(syncRef);
            if (existingByRemoteId.containsKey(workOrder.getRemoteId())) {
                var workOrderCard = existingByRemoteId.get(workOrder.getRemoteId());
                // A key mapped to null still passes containsKey, and in that case the record's id
                // is set to null.
                var syncId = workOrderCard == null ? null : workOrderCard.getSyncId();
                if (workOrderCard != null && workOrder.getTitle() == null) {
                    // The stored label is used only when the incoming record carries no title.
                    workOrder.setTitle(workOrderCard.getLabel());
                }

                // Existing records take the stored row's sync id and go to insertAll. Unknown ones
                // keep their own id and go to insertNew.
                workOrder.setId(syncId);
                updates.add(workOrder);
            } else {
                inserts.add(workOrder);
            }
        });

        insertAll(updates);
        insertNew(inserts);
        Telemetry.getInstance().end(
                "WorkorderDaoUpsert",
                null,
                records.size(),
                TelemetryCategory.OTHER,
                MapsKt.mapOf(new Pair<>("recordsAffected", records.size()))
        );
    }

    public void updateRecordNow(String remoteId, String syncRef, SyncState syncState) {
        updateRecord(System.currentTimeMillis(), remoteId, syncRef, syncState);
    }

    public void markModified(String syncRef, String remoteId, SyncState syncState) {
        updateRecordSync(System.currentTimeMillis(), syncRef, remoteId, syncState);
    }

    public int upsertOne(FiixWorkorder record) {
        // After saving, the assets' counts of open work orders are worked out again at the
        // current time, leaving out DELETED and DRAFT links.
        var result = save(record);
        deleteByIds(System.currentTimeMillis(), SyncState.DELETED, SyncState.DRAFT);
        return result;
    }

    public void updateStates(String syncRef, SyncState syncState, List<FiixWorkorder> records) {
        // Each record is saved on its own, and the clock is read once per record, so the modified
        // stamps may differ.
        records.forEach(record -> {
            record.setSyncState(syncState);
            record.setSyncRef(syncRef);
            record.setModified(System.currentTimeMillis());
            save(record);
        });
        // Once all records are saved, a single pass runs with the current time over DRAFT and
        // DELETED.
        updateSyncStateAt(System.currentTimeMillis(), SyncState.DRAFT, SyncState.DELETED);
    }

    public void markSyncedRefs(String syncRef, String remoteId, SyncState syncState, boolean isNew) {
        // The steps run in this order: refs purged, state set (the isNew form when the record was
        // new), then parts, refs and assets updated, and the deleteByRemoteId last. Each step
        // reads the clock on its own.
        purgeRefs(System.currentTimeMillis(), syncRef, remoteId);
        if (isNew) {
            updateSyncStateOnlyNew(System.currentTimeMillis(), remoteId, syncState);
        } else {
            updateSyncStateOnly(System.currentTimeMillis(), remoteId, syncState);
        }
        updateParts(System.currentTimeMillis(), remoteId, syncRef);
        updateRefs(System.currentTimeMillis(), remoteId, syncRef);
        updateAssets(System.currentTimeMillis(), remoteId, syncRef);
        deleteByRemoteId(System.currentTimeMillis(), remoteId, syncRef);
    }

    public void markSyncedTimestamp(String syncRef, String remoteId) {
        // SYNCED is set with MODIFIED as the second state argument, followed by the same DRAFT and
        // DELETED pass that updateStates runs.
        updateSyncStateWithTime(System.currentTimeMillis(), syncRef, remoteId, SyncState.SYNCED, SyncState.MODIFIED);
        updateSyncStateAt(System.currentTimeMillis(), SyncState.DRAFT, SyncState.DELETED);
    }

    public long upsertSingle(FiixWorkorder fiixWorkorder) {
        var ids = insert(fiixWorkorder);
        deleteByIds(System.currentTimeMillis(), SyncState.DELETED, SyncState.DRAFT);
        // Returns the first generated row id, or 0 when insert gives null or an empty array.
        return ids != null && ids.length > 0 ? ids[0]: 0;
    }

    /**
     * Runs [body] in one transaction: a reader on another thread sees its writes all at once.
     */
    @Transaction
    public void runInTransaction(Runnable body) {
        body.run();
    }

    public abstract long[] insert(FiixWorkorder record);

    abstract void insertNew(List<FiixWorkorder> records);

    public abstract int save(FiixWorkorder record);

    /**
     * Called with the current time and DRAFT, DELETED after updateStates and markSyncedTimestamp.
     */
    public abstract void updateSyncStateAt(long modified, SyncState... syncState);

    public abstract void updateStatus(long ts, String workorderId, app.task.dao.TaskStatus state);

    abstract List<FiixWorkorder> findByRemoteIds(List<String> remoteIds);

    public abstract List<FiixWorkorder> findByStates(SyncState[] states);

    protected abstract List<FiixWorkorder> findByFilters(String siteId, String searchText, SyncState... states);

    public abstract FiixWorkorder findByRemoteId(String remoteId);

    public abstract FiixWorkorder findByRemoteIdState(String remoteId, SyncState syncState);

    protected abstract List<FiixWorkorder> findByStatesText(String siteId, SyncState... states);

    public abstract LiveData<FiixWorkorder> findLiveByRemoteId(String remoteId);

    public abstract LiveData<List<FiixWorkorder>> findLiveByOptions(SupportSQLiteQuery sqlQuery);

    abstract LiveData<List<FiixWorkorder>> findLiveActive(SyncState... states);

    public abstract long countActive(SyncState... states);

    abstract int countByFields(String siteId, String status, String searchText, String myWorkordersSearchText);

    abstract int countByState(String remoteId, String status, String searchText, String myWorkordersSearchText);

    abstract void insertAll(List<FiixWorkorder> records);

    /**
     * upsertWithLists calls this with at most 900 remote ids at a time.
     */
    abstract List<WorkOrderBusinessEntry> findByRefs(List<String> remoteIds, List<String> customSynced);

    abstract int countBySync(String remoteId, String status, String searchText, String myWorkordersSearchText);

    abstract int countDeleted(long milliseconds);

    public abstract void deleteByRemoteId(long syncTime, String remoteId, String syncRef);

    public abstract void updateSyncStateOnly(long modified, String remoteId, SyncState syncState);

    public abstract void updateRecord(long modified, String remoteId, String syncRef, SyncState syncState);

    public abstract Cursor queryCursor(SimpleSQLiteQuery query);

    public abstract void updateSyncStateOnlyNew(long modified, String remoteId, SyncState syncState);

    public abstract void updateSyncStateWithTime(long modified, String syncRef, String remoteId, SyncState syncState, SyncState completed);

    public abstract void updateAssets(long modified, String remoteId, String syncRef);

    public abstract int insertList(List<FiixWorkorder> workOrders);

    public abstract void updateRemoteId(String remoteId, String syncRef, String oldRemoteId, long syncTime);

    public abstract LiveData<FiixWorkorder> findLive(String syncRef);

    /**
     * Called with the current time, DELETED and DRAFT after each single save in upsertOne and
     * upsertSingle.
     */
    public abstract void deleteByIds(long modified, SyncState... syncState);

    public abstract List<FiixWorkorder> findByStateOnly(SyncState syncState);

    public abstract void updateRecordSync(long modified, String syncRef, String remoteId, SyncState syncState);

    public abstract Flow findSyncRef(String remoteId);

    public abstract SyncState getSyncState(String remoteId);

    public abstract void purgeRefs(long syncTime, String syncRef, String remoteId);

    public abstract void updateParts(long modified, String remoteId, String syncRef);

    public abstract void updateRefs(long modified, String remoteId, String syncRef);

    public abstract int deleteWorkOrdersByRemoteIds(List<String> remoteIds);

    /**
     * The latest modified time of the stored work orders, emitted again whenever the table changes.
     */
    public abstract LiveData<Long> observeLatestModified();

    public abstract FiixWorkorder findDraftOfSite(String siteId);

    public abstract int setSyncStateOf(String remoteId, SyncState syncState, long modified);
}
