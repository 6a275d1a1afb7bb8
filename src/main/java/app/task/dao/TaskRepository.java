/*
 * Wraps TaskDao for callers. Most methods forward to a single DAO query; the rest add a
 * current-time stamp or a null guard, or turn SQLiteConstraintException into
 * DuplicateKeyException. Writes that touch a work order, such as saveWithLinks and saveTaskSynced,
 * also mark the work order COMPLETE and its asset updated after storing the task. Many methods are
 * aliases that reach the same query, so a change to one DAO query affects every alias that reaches
 * it.
 */
package app.task.dao;

import app.storage.convert.BaseSyncRepository;
import app.storage.convert.SyncState;
import app.text.StringUtils;
import androidx.paging.PagingSource;

import android.content.SyncResult;
import android.database.sqlite.SQLiteConstraintException;

import androidx.lifecycle.LiveData;

import fiix.storage.DuplicateKeyException;
import fiix.storage.logwork.LogWork;
import fiix.storage.task.FiixTask;
import fiix.storage.workorder.FiixWorkorderAsset;

import java.util.Collections;
import java.util.List;

public class TaskRepository extends BaseSyncRepository<FiixTask> {
    /**
     * Kept alongside the superclass reference so that the task-specific DAO methods can be called
     * without casts.
     */
    private TaskDao taskDao;

    public TaskRepository(TaskDao taskDao) {
        super(taskDao);
        this.taskDao = taskDao;
    }

    public LiveData findTaskById(String taskId) {
        return this.taskDao.observeTaskById(taskId);
    }

    public LiveData deleteTask(String workorderId, String assetId) {
        // Observes the pair's tasks, leaving out those in DELETED or DRAFT.
        return this.taskDao.observeTasksExcluding(workorderId, assetId, SyncState.DELETED, SyncState.DRAFT);
    }

    public PagingSource findAssetById(String assetId) {
        // A null asset id returns null without querying.
        return assetId == null ? null : this.taskDao.findAttachmentListing(assetId);
    }

    public List findByWorkorder(String workorderId) {
        return this.taskDao.findTasksByWorkorder(workorderId);
    }

    /**
     * With an asset, queries its work order and asset pair with DELETED passed as the state;
     * without one, queries a null pair with an empty state list.
     */
    public LiveData findByAsset(FiixWorkorderAsset asset) {
        if (asset != null) {
            return this.taskDao.observeTasksByPair(asset.getWorkorderId(), asset.getAssetId(), SyncState.DELETED);
        } else {
            TaskDao taskDao = this.taskDao;
            SyncState[] states = new SyncState[0];
            return taskDao.observeTasksByPair(null, null, states);
        }
    }

    public List findLogWorks(String taskId) {
        return this.taskDao.findLogWorksByTask(taskId);
    }

    public List findByWorkorderAndAsset(String workorderId, String assetId) {
        return this.taskDao.findTasksByWorkorderAndAsset(workorderId, assetId);
    }

    public void syncTasks(SyncResult syncResult, String syncRef, List tasks) {
        // Runs the same batch upsert with an empty state list.
        this.taskDao.upsertTasks(syncResult, syncRef, tasks);
    }

    public int updateTask(FiixTask task) {
        // Stamps the modified time before the update, so the stored row records when it changed.
        task.setModified(System.currentTimeMillis());
        return this.taskDao.updateTaskRow(task);
    }

    public void clearTasks() {
        this.taskDao.clearAll();
    }

    public void setSyncRef(String taskId, String syncRef) {
        this.taskDao.setSyncRef(taskId, syncRef);
    }

    public void saveLogWorks(SyncState state, List logWorks, List taskIds) {
        // Each log work is updated in place, or inserted as a LABOR task when no row matched.
        this.taskDao.upsertLogWorks(state, logWorks, taskIds);
    }

    /**
     * TaskDao.saveTask also marks the work order COMPLETE and its asset, using the same time
     * stamp.
     */
    public int saveTaskSynced(FiixTask task) {
        return this.taskDao.saveTask(task);
    }

    /**
     * TaskDao.saveTasks needs a non-empty list and marks only the first task's work order and
     * asset.
     */
    public int saveTasksSynced(List tasks) {
        return this.taskDao.saveTasks(tasks);
    }

    public void saveAssetTasks(String workorderId, String assetId, SyncState syncState, boolean needsSync) {
        try {
            this.taskDao.markAssetSynced(workorderId, assetId, syncState, needsSync);
        } catch (SQLiteConstraintException e) {
            throw new DuplicateKeyException(e.getMessage());
        }
    }

    public void markTasksSynced(String workorderId, String assetId, SyncState syncState) {
        // An asset id narrows the change to that work order and asset pair.
        this.taskDao.markSynced(workorderId, assetId, syncState);
    }

    public int countTasks(String workorderId, SyncState state) {
        // Same as countTasksWithList with an empty id list.
        return this.countTasksWithList(workorderId, state, Collections.emptyList());
    }

    public int countTasksWithList(String workorderId, SyncState state, List taskIds) {
        // Passes the current time as the ts argument, so each call is stamped when it runs.
        return this.taskDao.countTasksWithList(System.currentTimeMillis(), workorderId, state, taskIds);
    }

    public void upsertTasks(String syncRef, List tasks, List taskIds) {
        // Stored rows are merged and the rest inserted, all marked SYNCED under syncRef.
        this.taskDao.upsertTaskBatch(syncRef, tasks, taskIds);
    }

    @Override
    public void deleteByRemoteIds(String syncRef, List remoteIds) {
        this.taskDao.upsertTasks(null, syncRef, remoteIds);
    }

    public int deleteByRemoteId(String syncRef) {
        return this.taskDao.deleteTasksByRemoteId(syncRef);
    }

    public Integer countDeleted(String workorderId) {
        // Passes DELETED and DRAFT as the states to count by.
        return this.taskDao.countTasksByWorkorderStates(workorderId, SyncState.DELETED, SyncState.DRAFT);
    }

    public int countByList(List ids) {
        return deleteInBatches(ids, this.taskDao::countTasksInList);
    }

    public long getRemoteIdCount(FiixTask task) {
        return this.taskDao.insert(task);
    }

    public long countByIds(String... ids) {
        // Only the task-id filter is set, so countByFilters runs countBySecond; a null or empty
        // ids array gives 0.
        return this.taskDao.countByFilters(null, ids, null);
    }

    public long countByRemote(String remoteId) {
        return this.taskDao.countByRemoteId(remoteId);
    }

    public Long findMaxModified() {
        // Passes no states to findMaxModified.
        return this.taskDao.findMaxModified();
    }

    public List findByStatus(SyncState state) {
        // Same query as getTasksBySyncState.
        return this.taskDao.findTasksByStatus(state);
    }

    public List findByStatusAll(SyncState state) {
        return this.taskDao.findAllTasksByStatus(state);
    }

    public Integer countSynced(String workorderId) {
        return this.taskDao.countSyncedTasks(workorderId);
    }

    public Integer countByPair(String workorderId, String assetId) {
        return this.taskDao.countTasksByPair(workorderId, assetId);
    }

    public FiixTask findTask(String taskId) {
        // Same query as getTask and findByRemoteId.
        return this.taskDao.findTaskRow(taskId);
    }

    public LiveData findStatus(String taskId) {
        return this.taskDao.observeTaskStatus(taskId);
    }

    public List<FiixTask> findByState(SyncState state) {
        // Same query as getAllByState.
        return this.taskDao.findTasksByState(state);
    }

    public List findByWorkorderId(String workorderId) {
        // Same query as findByWorkOrderId.
        return this.taskDao.findTasksByWorkorderId(workorderId);
    }

    /**
     * Saves the task, marks its work order COMPLETE when it has one, and updates the work order's
     * asset when the task has an asset id. Each step reads the clock on its own, so the stamps can
     * differ.
     */
    public void saveWithLinks(FiixTask task) {
        this.taskDao.save(task);
        if (StringUtils.isNotEmpty(task.getWorkorderId())) {
            this.taskDao.updateWorkorderStatus(System.currentTimeMillis(), task.getWorkorderId(), TaskStatus.COMPLETE);
        }

        if (StringUtils.isNotEmpty(task.getAssetId())) {
            this.taskDao.updateWorkorderAsset(System.currentTimeMillis(), task.getWorkorderId(), task.getAssetId());
        }
    }

    public List<String> findByStates(SyncState... states) {
        // Returns remote ids, not task rows, for the given states.
        return this.taskDao.findRemoteIdsByStates(states);
    }

    public List findByStatesAll(SyncState... states) {
        return this.taskDao.findAllTasksByStates(states);
    }

    public LiveData getStatus(String taskId) {
        return this.taskDao.observeStatus(taskId);
    }

    public LiveData getStatusById(String taskId) {
        return this.taskDao.observeStatusById(taskId);
    }

    public List findByWorkorderStates(String workorderId, SyncState... states) {
        return this.taskDao.findTasksByWorkorderStates(workorderId, states);
    }

    public List findByAssetId(String assetId) {
        // A null asset id returns null rather than a list.
        return assetId == null ? null : this.taskDao.findTasksByAssetId(assetId);
    }

    public PagingSource<Integer, FiixTask> loadTaskAndLaborFactory(String taskId) {
        return this.taskDao.findAttachmentListing(taskId);
    }

    public List<String> loadAllUsersOnTask(String taskId) {
        return this.taskDao.findUserIdsOnTask(taskId);
    }

    public LiveData<List<FiixTask>> listForWorkOrderId(String workorderId) {
        // Same query as observeTasksForWorkOrder.
        return this.taskDao.observeTasksForWorkOrder(workorderId);
    }

    public LiveData<List<FiixTask>> observeTasksForWorkOrder(String workorderId) {
        return this.taskDao.observeTasksForWorkOrder(workorderId);
    }

    public LiveData<List<FiixTask>> observeTasksForAsset(String workorderId, String assetId) {
        return this.taskDao.observeTasksForAsset(workorderId, assetId);
    }

    public LiveData<List<FiixTask>> observeAllTasks(String workorderId) {
        return this.taskDao.observeAllTasks(workorderId);
    }

    public int countByWorkorderId(String workorderId) {
        return this.taskDao.countByWorkorderId(workorderId);
    }

    public long getNumberOfTasks(String workorderId, String assetId) {
        return this.taskDao.countTasksOfAsset(workorderId, assetId);
    }

    public Integer countTasksWithNoAsset(String workorderId) {
        return this.taskDao.countTasksWithNoAsset(workorderId);
    }

    public Integer countCompletedWithoutAssets(String workorderId) {
        return this.taskDao.countCompletedWithoutAssets(workorderId);
    }

    public List<FiixTask> getTasksForAsset(String workorderId, String assetId) {
        // Same query as findByWorkorderAndAsset.
        return this.taskDao.findTasksByWorkorderAndAsset(workorderId, assetId);
    }

    public List<FiixTask> run(String workorderId) {
        // Same query as findByWorkorder.
        return this.taskDao.findTasksByWorkorder(workorderId);
    }

    public long sumEffortApplied(String workorderId) {
        return this.taskDao.sumEffortApplied(workorderId);
    }

    public int deleteTasks(String workorderId) {
        return this.taskDao.deleteTasksOfWorkorder(workorderId);
    }

    public long insertTask(FiixTask task) {
        // Same DAO save as upsert and saveWithLinks, but without marking the work order.
        return this.taskDao.save(task);
    }

    public FiixTask getTask(String taskId) {
        return this.taskDao.findTaskRow(taskId);
    }

    public void updateTaskEntity(FiixTask task) {
        // Unlike updateTask, this leaves the modified time as the caller set it and does not
        // return the row count.
        this.taskDao.updateTaskRow(task);
    }

    /**
     * Saves each task as updateTask does and returns how many rows changed.
     */
    public int updateTasks(List<FiixTask> tasks) {
        int updated = 0;
        for (FiixTask task : tasks) {
            // Each task gets its own modified stamp; an empty list returns 0.
            updated += updateTask(task);
        }
        return updated;
    }

    /**
     * Deletes the tasks with these remote ids, in batches, and returns how many rows went.
     */
    public int deleteAll(List<String> remoteIds) {
        return deleteInBatches(remoteIds, this.taskDao::deleteTasksByRemoteIds);
    }

    /**
     * As deleteAll; a null list deletes nothing.
     */
    public int deleteByRemoteIds(List<String> remoteIds) {
        return remoteIds == null ? 0 : deleteAll(remoteIds);
    }

    /**
     * Removes the stored row of the task; a null task deletes nothing.
     */
    public int delete(FiixTask task) {
        return task == null ? 0 : this.taskDao.deleteTasksByRemoteId(task.getRemoteId());
    }

    public FiixTask findByRemoteId(String remoteId) {
        // Looks the row up through findTaskRow, the same query that findTask and getTask use.
        return this.taskDao.findTaskRow(remoteId);
    }

    /**
     * Latest server update time of the stored log work (labor) entries, or null when there are none.
     */
    public Long lastSyncTime() {
        return this.taskDao.findLatestLaborSyncUpdated();
    }

    /**
     * Latest server update time of the stored tasks other than labor, or null when there are none.
     */
    public Long getSyncTimestamp() {
        return this.taskDao.findLatestTaskSyncUpdated();
    }

    /**
     * Stores log work from the server with the given state; rows in the excluded states are kept.
     */
    public void updateSyncStatus(SyncState state, List<LogWork> logWorks, List<SyncState> excludedStates) {
        saveLogWorks(state, logWorks, excludedStates);
    }

    /**
     * The log work (labor) entries in the given state.
     */
    public List<FiixTask> getAllByState(SyncState state) {
        return this.taskDao.findTasksByState(state);
    }

    /**
     * The tasks other than labor in the given state.
     */
    public List<FiixTask> getTasksBySyncState(SyncState state) {
        return this.taskDao.findTasksByStatus(state);
    }

    /**
     * Sets the state of the task stored under remoteId; touch also stamps its modified time.
     * The server's id (newRemoteId) is given to it afterwards by updateRemoteId.
     */
    public int updateSyncState(String remoteId, String newRemoteId, SyncState state, boolean touch) {
        FiixTask task = this.taskDao.findTaskRow(remoteId);
        // When touch is set or no row is found, the current time is used; otherwise the stored
        // modified time is kept, so a task last modified at 1000 is written back with 1000.
        long time = touch || task == null ? System.currentTimeMillis() : task.getModified();
        return this.taskDao.updateTaskSyncState(remoteId, state, time);
    }

    /**
     * Gives the task stored under remoteId the server's id. A task already stored under the
     * server's id raises DuplicateKeyException.
     */
    public int updateRemoteId(String remoteId, String newRemoteId) {
        try {
            return this.taskDao.updateTaskRemoteId(remoteId, newRemoteId);
        } catch (SQLiteConstraintException e) {
            // Same constraint translation as saveAssetTasks.
            throw new DuplicateKeyException(e.getMessage());
        }
    }

    /**
     * After a sync: stamps the synced tasks, so views observing the table read them again.
     */
    public int refresh() {
        return this.taskDao.setSyncedTasksModifiedAt(System.currentTimeMillis());
    }

    /**
     * Every task of the work order, in any state.
     */
    public List<FiixTask> findByWorkOrderId(String workorderId) {
        return this.taskDao.findTasksByWorkorderId(workorderId);
    }

    public List<FiixTask> findAllByWorkOrderId(String workorderId) {
        // Alias of findByWorkOrderId.
        return findByWorkOrderId(workorderId);
    }

    /**
     * The sync states of the work order's tasks, one per task.
     */
    public List<SyncState> listByWorkOrderId(String workorderId) {
        return this.taskDao.findSyncStatesByWorkorder(workorderId);
    }

    /**
     * Inserts the task, replacing the stored one with the same id.
     */
    public long upsert(FiixTask task) {
        return this.taskDao.save(task);
    }

    public void updateSyncStates(SyncState state, List<LogWork> logWorks, List<SyncState> excludedStates) {
        // Same call as updateSyncStatus.
        saveLogWorks(state, logWorks, excludedStates);
    }

    /**
     * Gives the work order's tasks (of the asset, when one is given) the state.
     */
    public void updateSyncState(String workorderId, String assetId, SyncState syncState) {
        // markTasksSynced changes nothing for an empty work order id or a null state.
        markTasksSynced(workorderId, assetId, syncState);
    }

    /**
     * Gives the work order's tasks other than the listed ones the state; returns how many changed.
     */
    public int deleteByRemoteIds(String workorderId, SyncState syncState, List<String> keptTaskIds) {
        // Forwards to countTasksWithList, which stamps the current time.
        return countTasksWithList(workorderId, syncState, keptTaskIds);
    }

    /**
     * Deletes the work order's tasks, leaving those already in the given state.
     */
    public int deleteByParentAndState(String workorderId, SyncState keptState) {
        return this.taskDao.deleteTasksOfWorkorderExcept(workorderId, keptState);
    }

    /**
     * The work order's tasks (other than labor) in none of the given states.
     */
    public List<FiixTask> listByWorkOrderAndState(String workorderId, SyncState... excludedStates) {
        return this.taskDao.findTasksOfWorkorderExcluding(workorderId, excludedStates);
    }

    public int countByWorkOrder(String workorderId) {
        // Alias of countByWorkorderId.
        return countByWorkorderId(workorderId);
    }
}
