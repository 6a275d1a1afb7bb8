/*
 * Task storage access. Abstract query methods declare the reads, counts and state updates on task
 * rows, and the concrete methods combine them into sync steps. upsertTaskBatch looks up existing
 * rows by remote id in chunks, merges matching incoming tasks onto them and inserts the rest.
 * upsertLogWorks updates labor rows, or inserts them as LABOR tasks when no row matched. saveTask
 * and saveTasks write rows and then mark the work order COMPLETE and its asset updated, and
 * countByFilters picks one of seven count queries by which id filters are present.
 */
package app.task.dao;

import app.storage.convert.BaseDao;
import app.storage.convert.SyncDao;
import app.storage.convert.SyncState;
import app.text.StringUtils;
import androidx.paging.PagingSource;
import kotlin.Pair;
import android.content.SyncResult;
import androidx.lifecycle.LiveData;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import fiix.storage.BaseEntity;
import fiix.storage.logwork.LogWork;
import fiix.storage.task.FiixTask;
import logwork.LogWorkTaskMapper;
import telemetry.Telemetry;
import telemetry.TelemetryCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class TaskDao extends BaseDao implements SyncDao {
    public abstract PagingSource findAttachmentListing(String assetId);

    public abstract Integer countSyncedTasks(String id);

    public abstract Integer countTasksByPair(String workorderId, String assetId);

    abstract List findTasksByAssetId(String assetId);

    abstract List findTasksByWorkorderAndAsset(String workorderId, String assetId);

    public abstract LiveData observeTasksByPair(String workorderId, String assetId, SyncState... states);

    public abstract LiveData observeTasksExcluding(String workorderId, String assetId, SyncState... states);

    public abstract LiveData observeTaskById(String id);

    public abstract List findLogWorksByTask(String taskId);

    public abstract FiixTask findTaskRow(String taskId);

    abstract void updateTasks(List taskList);

    abstract int deleteTasksByRemoteId(String applicationId);

    /**
     * Results are read as IdHolder entries: upsertTaskBatch keys them by getQuery and hands
     * getLastId to the merge. It passes the state list as values and at most 900 remote ids per
     * call.
     */
    protected abstract List findExistingTasks(List values, List collection);

    public abstract Integer countTasksByWorkorderStates(String id, SyncState... states);

    public abstract int countTasksWithList(long ts, String workorderId, SyncState state, List ids);

    public abstract List findTasksByState(SyncState status);

    public abstract List findTasksByWorkorder(String workorderId);

    public abstract List findTasksByWorkorderId(String workorderId);

    public abstract List findTasksByStates(SyncState... states);

    public abstract List findTasksByStatus(SyncState status);

    public abstract List findTasksByWorkorderStates(String workorderId, SyncState... states);

    public abstract List findAllTasksByStatus(SyncState status);

    public abstract List findAllTasksByStates(SyncState... states);

    public abstract LiveData observeStatus(String workorderId);

    public abstract LiveData observeStatusById(String taskId);

    public abstract LiveData observeTaskStatus(String taskId);

    public abstract Long findMaxModified(SyncState... states);

    public abstract int insertTasks(List values);

    public abstract int markAssetTime(long ts, String workorderId, String assetId);

    public abstract void markWorkorderState(long ts, String id, SyncState state);

    public abstract void markWorkorderAssetState(long ts, String workorderId, String assetId, SyncState state);

    public abstract int updateAssetState(long ts, String id, SyncState state);

    public abstract int updateAssetStateAll(long ts, String id, SyncState state);

    public abstract int countTasksInList(List ids);

    public abstract void setSyncRef(String id, String syncRef);

    public abstract void insertAll(List tasks);

    public abstract long save(FiixTask task);

    public abstract int updateTaskRow(FiixTask task);

    public abstract void updateWorkorderStatus(long ts, String workorderId, TaskStatus state);

    public abstract void updateWorkorderAsset(long ts, String workorderId, String assetId);

    public abstract void clearAll();

    public abstract long countByRemoteId(String remoteId);

    public abstract List<String> findUserIdsOnTask(String taskId);

    public abstract LiveData<List<FiixTask>> observeTasksForWorkOrder(String workorderId);

    public abstract LiveData<List<FiixTask>> observeTasksForAsset(String workorderId, String assetId);

    public abstract LiveData<List<FiixTask>> observeAllTasks(String workorderId);

    public abstract int countByWorkorderId(String workorderId);

    public abstract long countTasksOfAsset(String workorderId, String assetId);

    public abstract Integer countTasksWithNoAsset(String workorderId);

    public abstract Integer countCompletedWithoutAssets(String workorderId);

    public abstract long sumEffortApplied(String workorderId);

    public abstract int deleteTasksOfWorkorder(String workorderId);

    /**
     * Returns the number of rows changed; upsertLogWorks treats a result below 1 as meaning no
     * stored row and inserts instead.
     */
    public abstract int updateLogWork(String assignedTo, String completedByUser, Long completionDate, Long effortApplied, Long effortEstimate, String notes, String taskId, String remoteId, String workOrderId, String assetId, List syncStateList);

    /**
     * A null array and an empty array both count as no filter.
     */
    private boolean hasValues(String[] ids) {
        return ids != null && ids.length > 0;
    }

    /**
     * Picks the count query that matches which of the three filters are present. Example: (null,
     * ["t1"], null) has only task ids, so countBySecond runs; (["w1"], [], ["a1"]) treats the
     * empty task array as absent and calls countByFirstAndThird. With no filter at all, no branch
     * matches and the result is 0.
     */
    public long countByFilters(String[] workorderIds, String[] taskIds, String[] assetIds) {
        if (hasValues(workorderIds) && hasValues(taskIds) && hasValues(assetIds)) {
            return countByThree(workorderIds, taskIds, assetIds);
        } else if (hasValues(workorderIds) && hasValues(taskIds) && !hasValues(assetIds)) {
            return countByFirstTwo(workorderIds, taskIds);
        } else if (hasValues(workorderIds) && !hasValues(taskIds) && hasValues(assetIds)) {
            return countByFirstAndThird(workorderIds, assetIds);
        } else if (hasValues(workorderIds) && !hasValues(taskIds) && !hasValues(assetIds)) {
            return countByFirst(workorderIds);
        } else if (!hasValues(workorderIds) && hasValues(taskIds) && hasValues(assetIds)) {
            return countBySecondAndThird(taskIds, assetIds);
        } else if (!hasValues(workorderIds) && hasValues(taskIds) && !hasValues(assetIds)) {
            return countBySecond(taskIds);
        } else if (!hasValues(workorderIds) && !hasValues(taskIds) && hasValues(assetIds)) {
            return countByThird(assetIds);
        }
        return 0;
    }

    /**
     * Marks the work order COMPLETE and updates its asset entry only when an asset id is given,
     * with both stamped at the same time.
     */
    private void markWorkorderSynced(String workorderId, String assetId, Long startTime) {
        updateWorkorderStatus(startTime, workorderId, TaskStatus.COMPLETE);
        if (StringUtils.isNotEmpty(assetId)) {
            updateWorkorderAsset(startTime, workorderId, assetId);
        }
    }

    public abstract int countByFirst(String workorderIds[]);

    public abstract int countByThird(String assetIds[]);

    public abstract int countByFirstTwo(String workorderIds[], String taskIds[]);

    public abstract int countByFirstAndThird(String workorderIds[], String assetIds[]);

    public abstract int countByThree(String workorderIds[], String taskIds[], String assetIds[]);

    public abstract int countBySecond(String taskIds[]);

    public abstract int countBySecondAndThird(String taskIds[], String assetIds[]);


    /**
     * Runs the batch upsert with an empty state list for the lookup of existing rows.
     */
    public void upsertTasks(SyncResult syncResult, String syncRef, List tasks) {
        upsertTaskBatch(syncRef, tasks, CollectionsKt.emptyList());
    }

    public void upsertTaskBatch(String syncRef, List tasks, List stateList) {
        // Telemetry begin and end bracket the whole upsert under the same operation name; end
        // reports the incoming task count as records affected.
        Telemetry telemetry = Telemetry.getInstance();
        String operation = "TaskDaoUpsert";
        telemetry.begin(operation, "", "db://" + operation, MapsKt.emptyMap());
        // The remote ids are mapped into a separate list, so clearing chunks of it below leaves
        // tasks intact.
        List ids = CollectionsKt.map(tasks, entity -> ((BaseEntity) entity).getRemoteId());
        List arrayList = new ArrayList();
        // existing rows are looked up in chunks of at most 900 ids
        while (!ids.isEmpty()) {
            List subList = ids.subList(0, Integer.min(900, ids.size()));
            arrayList.addAll(findExistingTasks(stateList, subList));
            // Clearing the view removes those ids from ids itself, which is how the loop advances:
            // 2000 ids are looked up as 900, 900 and 200.
            subList.clear();
        }
        // Indexes stored rows by the id that getQuery returns; if two rows share one, the later
        // row wins.
        Map existingById = CollectionsKt.associateBy(arrayList, idHolder -> ((IdHolder) idHolder).getQuery());
        ArrayList updates = new ArrayList();
        ArrayList inserts = new ArrayList();
        for (FiixTask task : (List<FiixTask>) tasks) {
            // Every incoming task gets this sync ref and SYNCED before it is written, whether as
            // an update or an insert.
            task.setSyncRef(syncRef);
            task.setSyncState(SyncState.SYNCED);
            if (existingById.containsKey(task.getRemoteId())) {
                // A matching stored row supplies its last id, and TaskEntityMapper.merge combines
                // it with the incoming task; a null map value passes null instead.
                updates.add(TaskEntityMapper.merge(existingById.get(task.getRemoteId()) != null ? ((IdHolder) existingById.get(task.getRemoteId())).getLastId() : null, task));
            } else {
                inserts.add(task);
            }
        }
        updateTasks(updates);
        insertAll(inserts);
        String operationName = "TaskDaoUpsert";
        telemetry.end(operationName, null, (long) tasks.size(), TelemetryCategory.OTHER, MapsKt.mapOf(new Pair("recordsAffected", tasks.size())));
    }

    public void upsertLogWorks(SyncState status, List logWorks, List syncState) {
        // Each log work gets the given state and a fresh modified time before it is written.
        for (LogWork logWork : (List<LogWork>) logWorks) {
            logWork.setSyncState(status);
            logWork.setModified(System.currentTimeMillis());
            // Tries an update first, matched by the log work's ids and the state list. When no row
            // changed, the log work is converted into a LABOR task and inserted.
            if (updateLogWork(
                    logWork.getAssignedId(),
                    logWork.getCompletedByUser(),
                    logWork.getCompletionDate(),
                    logWork.getEffortApplied(),
                    logWork.getEffortEstimate(),
                    logWork.getNotes(),
                    logWork.getTaskId(),
                    logWork.getRemoteId(),
                    logWork.getWorkOrderId(),
                    logWork.getAssetId(),
                    syncState) < 1) {
                insert(
                        LogWorkTaskMapper.toFiixTask(logWork, TaskType.LABOR,status, System.currentTimeMillis()));
            }
        }
    }

    /**
     * Stamps the modified time, updates the task row, then marks its work order COMPLETE and its
     * asset, all at the same start time. Returns the update's row count.
     */
    public int saveTask(FiixTask fiixTask) {
        long startTime = System.currentTimeMillis();
        fiixTask.setModified(startTime);
        int partialResult = updateTaskRow(fiixTask);
        markWorkorderSynced(fiixTask.getWorkorderId(), fiixTask.getAssetId(), startTime);
        return partialResult;
    }

    /**
     * Inserts all tasks and returns the insert's count. The list needs at least one task, and only
     * the first task's work order and asset are marked.
     */
    public int saveTasks(List fiixTasks) {
        int partialResult = insertTasks(fiixTasks);
        FiixTask firstTask = (FiixTask) fiixTasks.get(0);
        markWorkorderSynced(firstTask.getWorkorderId(), firstTask.getAssetId(), System.currentTimeMillis());
        return partialResult;
    }

    /**
     * Stamps the work order's asset time, then updates the asset's state through
     * updateAssetStateAll when the flag is set and through updateAssetState otherwise. workorderId
     * is used only for the time stamp, and each step reads the clock separately.
     */
    public void markAssetSynced(String workorderId, String assetId, SyncState status, boolean isAllMatchingIsFinished) {
        markAssetTime(System.currentTimeMillis(), workorderId, assetId);
        if (isAllMatchingIsFinished) {
            updateAssetStateAll(System.currentTimeMillis(), assetId, status);
        } else {
            updateAssetState(System.currentTimeMillis(), assetId, status);
        }
    }

    /**
     * Does nothing for an empty work order id or a null state. With an asset id, only that work
     * order and asset pair changes; otherwise the whole work order does.
     */
    public void markSynced(String workorderId, String assetId, SyncState status) {
        if (!StringUtils.isNotEmpty(workorderId) || status == null) {
            return;
        }
        if (StringUtils.isNotEmpty(assetId)) {
            markWorkorderAssetState(System.currentTimeMillis(), workorderId, assetId, status);
        } else {
            markWorkorderState(System.currentTimeMillis(),workorderId, status);
        }
    }

    public abstract List<String> findRemoteIdsByStates(SyncState... states);

    public abstract int deleteTasksByRemoteIds(List<String> remoteIds);

    public abstract Long findLatestLaborSyncUpdated();

    public abstract Long findLatestTaskSyncUpdated();

    public abstract int setSyncedTasksModifiedAt(long time);

    public abstract int updateTaskSyncState(String remoteId, SyncState state, long time);

    public abstract int updateTaskRemoteId(String remoteId, String newRemoteId);

    public abstract List<SyncState> findSyncStatesByWorkorder(String workorderId);

    public abstract int deleteTasksOfWorkorderExcept(String workorderId, SyncState syncState);

    public abstract List<FiixTask> findTasksOfWorkorderExcluding(String workorderId, SyncState... states);
}
