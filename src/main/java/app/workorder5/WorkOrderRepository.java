/*
 * Work order storage for sync code and screens, over WorkOrderDao, which it also hands to the base
 * sync repository. Most methods forward, often stamping the current time. The save paths first
 * copy the remote id into an empty type id and set modified, and the DAO then runs its follow-up
 * DELETED and DRAFT pass. saveOrUpdate also fills a zero creation time and a random UUID as a
 * temporary id for a new local record. saveOrUpdateId chooses between that path and saveWorkOrder
 * by whether the row id is set, and the list queries build a filter query that the DAO returns as
 * live data.
 */
package app.workorder5;

import android.content.SyncResult;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.storage.convert.BaseSyncRepository;
import app.storage.convert.SyncState;
import kotlinx.coroutines.flow.Flow;
import app.task.dao.TaskStatus;
import app.text.StringUtils;
import app.workorder4.WorkorderSyncEntity;
import app.workorder4.WorkOrderQuery;

import fiix.storage.WOFilterOptions;
import fiix.storage.workorder.FiixWorkorder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class WorkOrderRepository extends BaseSyncRepository<FiixWorkorder> {

    private final WorkOrderDao workOrderDao;

    @Override
    public void deleteByRemoteIds(String remoteId, List refs) {
        // Stores the given list through the DAO's sync upsert with no custom refs, using the first
        // argument as the sync reference.
        workOrderDao.upsertFromSyncNoResult(remoteId, refs);
    }

    public WorkOrderRepository(WorkOrderDao workOrderDao) {
        super(workOrderDao);
        this.workOrderDao = workOrderDao;
    }

    public int countByFieldsRepo(String siteId, String status, String searchText, String myWorkordersSearchText) {
        // Uses the DAO's countBySync query; countByFieldsMulti is the one that reaches
        // countByFields.
        return workOrderDao.countBySync(siteId, status, searchText, myWorkordersSearchText);
    }

    public void updateSyncStateRepo(String remoteId, String syncRef, SyncState syncState) {
        workOrderDao.updateRecordNow(remoteId, syncRef, syncState);
    }

    public void updateRemoteIdRepo(String remoteId, String syncRef, SyncState syncState) {
        workOrderDao.markModified(remoteId, syncRef, syncState);
    }

    public int saveWorkOrder(FiixWorkorder record) {
        // The remote id is copied in only when the type id is empty and the remote id is not. For
        // example, an empty type id with remote id "42" becomes "42".
        if (StringUtils.isEmpty(record.getTypeId()) && StringUtils.isNotEmpty(record.getRemoteId()) && !record.getRemoteId().equals(record.getTypeId())) {
            record.setTypeId(record.getRemoteId());
        }

        record.setModified(System.currentTimeMillis());
        // upsertOne saves the record, runs the DAO's DELETED and DRAFT pass, and returns the
        // save's int result.
        return workOrderDao.upsertOne(record);
    }

    public int countRecords(String remoteId, String syncStatus, String selectedSearchTextAssigned, String myWorkordersSearchList) {
        return workOrderDao.countByState(remoteId, syncStatus, selectedSearchTextAssigned, myWorkordersSearchList);
    }

    public void upsertRepo(String remoteId, SyncState syncState, List<FiixWorkorder> records) {
        workOrderDao.updateStates(remoteId, syncState, records);
    }

    public void markSyncedRepo(String remoteId, String syncRef, SyncState syncState, boolean basicInfo) {
        workOrderDao.markSyncedRefs(remoteId, syncRef, syncState, basicInfo);
    }

    public void markSyncedTimeRepo(String remoteId, String syncRef, String oldRemoteId) {
        workOrderDao.updateRemoteId(remoteId, syncRef, oldRemoteId, System.currentTimeMillis());
    }

    public void updateSyncRepo(String oldRemoteId, String remoteId) {
        workOrderDao.markSyncedTimestamp(oldRemoteId, remoteId);
    }

    public int saveSyncResultRepo(FiixWorkorder fiixWorkorder, SyncState syncState) {
        if (StringUtils.isEmpty(fiixWorkorder.getTypeId()) && StringUtils.isNotEmpty(fiixWorkorder.getRemoteId()) && !fiixWorkorder.getRemoteId().equals(fiixWorkorder.getTypeId())) {
            fiixWorkorder.setTypeId(fiixWorkorder.getRemoteId());
        }
        fiixWorkorder.setModified(System.currentTimeMillis());
        // A CREATED record keeps CREATED, so one still waiting to be posted keeps that mark. Any
        // other state is replaced by the given one.
        if (fiixWorkorder.getSyncState() != SyncState.CREATED) {
            fiixWorkorder.setSyncState(syncState);
        }

        return workOrderDao.upsertOne(fiixWorkorder);
    }

    public void markCompleteRepo(String oldRemoteId) {
        workOrderDao.updateStatus(System.currentTimeMillis(), oldRemoteId, TaskStatus.COMPLETE);
    }

    public void updateListsRepo(String remoteId, List<FiixWorkorder> records, List<String> refs) {
        workOrderDao.upsertWithLists(remoteId, records, refs);
    }

    public FiixWorkorder findByRemoteId(String remoteId) {
        return workOrderDao.findByRemoteId(remoteId);
    }

    public FiixWorkorder findByRemoteIdDraft(String remoteId) {
        return workOrderDao.findByRemoteIdState(remoteId, SyncState.DRAFT);
    }

    public Cursor cursorFor(SimpleSQLiteQuery query) {
        return workOrderDao.queryCursor(query);
    }

    public long saveAll(List<FiixWorkorder> records) {
        // Hands the list to the base batching helper with insertList as the per-batch action.
        return deleteInBatches(records, workOrderDao::insertList);
    }

    public long countActive() {
        // Calls the DAO's varargs method with no states.
        return workOrderDao.countActive();
    }

    public LiveData<List<FiixWorkorder>> findLiveAll() {
        return workOrderDao.findLiveActive();
    }

    public List<FiixWorkorder> findByState(SyncState location) {
        return workOrderDao.findByStateOnly(location);
    }

    public Flow findAssetByRemoteId(String syncRef) {
        return workOrderDao.findSyncRef(syncRef);
    }

    public SyncState getSyncState(String remoteId) {
        return workOrderDao.getSyncState(remoteId);
    }

    public long saveOrUpdate(FiixWorkorder fiixWorkorder) {
        if (fiixWorkorder != null) {
            // Only a creation time of exactly 0 is replaced with now; null is left as it is.
            if (fiixWorkorder.getSyncCreated() != null && fiixWorkorder.getSyncCreated() == 0) {
                fiixWorkorder.setSyncCreated(System.currentTimeMillis());
            }

            // Create a temporary ID if not available
            if (StringUtils.isEmpty(fiixWorkorder.getAccountName())) {
                // A random UUID becomes the account name, and also the remote id when that is
                // empty too; a remote id already set is kept.
                fiixWorkorder.setAccountName(UUID.randomUUID().toString());
                if (StringUtils.isEmpty(fiixWorkorder.getRemoteId())) {
                    fiixWorkorder.setRemoteId(fiixWorkorder.getAccountName());
                }
            }

            // The same type id rule as saveWorkOrder, so a fresh record whose remote id came from
            // the UUID above gets that UUID as its type id too.
            if (StringUtils.isEmpty(fiixWorkorder.getTypeId()) && StringUtils.isNotEmpty(fiixWorkorder.getRemoteId()) && !fiixWorkorder.getRemoteId().equals(fiixWorkorder.getTypeId())) {
                fiixWorkorder.setTypeId(fiixWorkorder.getRemoteId());
            }
        }
        // A null work order skips all preparation and reaches upsertSingle as null.
        return workOrderDao.upsertSingle(fiixWorkorder);
    }

    public long saveOrUpdateId(FiixWorkorder workorder) {
        // A record with a row id takes the update path. Without one it is prepared as new and
        // inserted, and its row id (or 0) is returned.
        if (workorder.getId() != null){
            return saveWorkOrder(workorder);
        } else {
            return saveOrUpdate(workorder);
        }
    }

    public List<FiixWorkorder> findByStates(SyncState... syncRefs) {
        return workOrderDao.findByStates(syncRefs);
    }

    public LiveData<FiixWorkorder> findLive(String remoteId) {
        return workOrderDao.findLive(remoteId);
    }

    public List<FiixWorkorder> findByTextStates(String siteId, String searchText) {
        // Non-empty search text picks the text-filter query; otherwise only the site and states
        // narrow the list. Both queries get DRAFT and DELETED.
        return StringUtils.isNotEmpty(searchText) ?
                workOrderDao.findByFilters(searchText, siteId, SyncState.DRAFT, SyncState.DELETED) :
                workOrderDao.findByStatesText(siteId, SyncState.DRAFT, SyncState.DELETED);
    }

    public List<FiixWorkorder> findByRefs(List<String> refs) {
        return workOrderDao.findByRemoteIds(refs);
    }

    public LiveData<FiixWorkorder> findSingle(String remoteId) {
        return workOrderDao.findLiveByRemoteId(remoteId);
    }

    public LiveData<List<FiixWorkorder>> findFiltered(String siteId, String searchText, WOFilterOptions options, List<String> myWorkordersSearchList) {
        // Unlike the DAO's findLiveByFilter, CLOSED goes to setStatusControls rather than
        // setExcludedStatusControls, and rows are ordered by CLOSED_WO.
        Set<SyncState> excludedSyncStates = new HashSet<>(Arrays.asList(SyncState.DELETED, SyncState.DRAFT));
        var excludedStatusControls = new HashSet<>(Collections.singletonList(WorkorderStatus.CLOSED));

        var sqlQuery = new WorkOrderQuery()
                .setSiteId(siteId)
                .setStatusControls(excludedStatusControls)
                .setSearchText(searchText)
                .setDueDateRanges(options.getSelectedDateRanges())
                .setPriorityIds(options.getSelectedPriorityIds())
                .setStatusIds(options.getSelectedStatusIds())
                .setTypeIds(options.getSelectedMaintenanceTypeIds())
                .setExcludedSyncStates(excludedSyncStates)
                .setOrderBy(WorkorderSyncEntity.CLOSED_WO);
        // The same scope branch as the DAO filter: my ids for MY_WORK_ORDERS, the unassigned flag
        // for ALL_ACTIVE_WORK_ORDERS, and nothing for other scopes.
        if (options.getSelectedWorkAssignmentFilterType() == WorkOrderScope.MY_WORK_ORDERS) {
            sqlQuery.setAssignedOrTaskIds(myWorkordersSearchList == null ? null : new HashSet<>(myWorkordersSearchList));
        } else if (options.getSelectedWorkAssignmentFilterType() == WorkOrderScope.ALL_ACTIVE_WORK_ORDERS) {
            sqlQuery.setUnassigned(options.isUnassignedEnabled());
        }

        return workOrderDao.findLiveByOptions(sqlQuery.build());
    }

    public LiveData<List<FiixWorkorder>> findFilteredByList(String siteId, String searchText, WOFilterOptions options, List<String> myWorkordersSearchList) {
        return workOrderDao.findLiveByFilter(siteId, searchText, options, myWorkordersSearchList);
    }

    public LiveData<List<FiixWorkorder>> findFilteredByText(String siteId, String userId, String searchText, WOFilterOptions options) {
        // A null user id gives a null id set, which goes to setStatusIds. This query has no status
        // control or scope branch and is ordered by REQUEST.
        Set<String> assignedIds = userId == null ? null : new HashSet<>(Collections.singleton(userId));
        Set<SyncState> excludedSyncStates = new HashSet<>(Arrays.asList(SyncState.DELETED, SyncState.DRAFT));
        SupportSQLiteQuery sqlQuery = new WorkOrderQuery(false)
                .setSiteId(siteId)
                .setSearchText(searchText)
                .setStatusIds(assignedIds)
                .setDueDateRanges(options.getSelectedDateRanges())
                .setPriorityIds(options.getSelectedPriorityIds())
                .setTypeIds(options.getSelectedMaintenanceTypeIds())
                .setExcludedSyncStates(excludedSyncStates)
                .setOrderBy(WorkorderSyncEntity.REQUEST)
                .build();

        return workOrderDao.findLiveByOptions(sqlQuery);
    }

    public void applySyncResultList(SyncResult syncResult, String siteId, List<FiixWorkorder> cachedWorkOrders) {
        // The site id travels as the sync reference for the upsert, where the sync result is not
        // used.
        workOrderDao.upsertFromSync(syncResult, siteId, cachedWorkOrders);
    }

    public int countByFieldsMulti(String siteId,
                                  String status,
                                  String searchText,
                                  String myWorkordersSearchText) {
        return workOrderDao.countByFields(siteId, status, searchText, myWorkordersSearchText);
    }

    public int countAll() {
        // Counts through the DAO's countDeleted with the current time.
        return workOrderDao.countDeleted(System.currentTimeMillis());
    }

    /**
     * After a push: stores the work orders with the state under the sync reference.
     */
    public void upsert(String syncRef, SyncState syncState, List<FiixWorkorder> records) {
        upsertRepo(syncRef, syncState, records);
    }

    /**
     * Deletes the stored work orders with these remote ids, in batches.
     */
    public int deleteByRemoteIdList(List<String> remoteIds) {
        return deleteInBatches(remoteIds, workOrderDao::deleteWorkOrdersByRemoteIds);
    }

    public long insert(FiixWorkorder workorder) {
        // Same preparation and return as saveOrUpdate.
        return saveOrUpdate(workorder);
    }

    /**
     * Runs the body's reads and writes in one database transaction.
     */
    public void runInTransaction(Runnable body) {
        workOrderDao.runInTransaction(body);
    }

    /**
     * Saves the work order with the given state (a CREATED one stays CREATED).
     */
    public int saveSyncResult(FiixWorkorder workorder, SyncState syncState) {
        return saveSyncResultRepo(workorder, syncState);
    }

    /**
     * Saves the work order as it is, without changing its sync state.
     */
    public int saveLocally(FiixWorkorder workorder) {
        return saveWorkOrder(workorder);
    }

    public LiveData<Long> getLatestUpdatedTimestampLiveData() {
        return workOrderDao.observeLatestModified();
    }

    /**
     * The draft work order of the site, or null when it has none.
     */
    public FiixWorkorder findEntity(String siteId) {
        return workOrderDao.findDraftOfSite(siteId);
    }

    /**
     * Marks the stored work order CREATED, so the post worker sends it.
     */
    public int markCreated(String remoteId) {
        return workOrderDao.setSyncStateOf(remoteId, SyncState.CREATED, System.currentTimeMillis());
    }

    public long deleteByIds(List<String> remoteIds) {
        // Same as deleteByRemoteIdList, its int count widened to long.
        return deleteByRemoteIdList(remoteIds);
    }
}
