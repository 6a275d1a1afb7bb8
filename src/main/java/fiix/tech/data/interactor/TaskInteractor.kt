/*
 * Handles task reads and writes for one work order, passing them to a task repository that can be
 * swapped between database and in-memory storage. Callers set the work order id first. loadTasks
 * or the LiveData observer then fill a cached task list, which isTaskInstantComplete, the mark
 * methods and completeQuickTasks act on. subscribeTaskUpdates attaches a forever-observer to a
 * repository LiveData, forwards each emission into taskUpdates and replaces any earlier
 * subscription. Writes stamp sync state and completion details, save through the repository, then
 * request a single sync of the matching type.
 */
package fiix.tech.data.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.storage.convert.SyncState
import app.task.dao.TaskRepository
import app.task.dao.TaskStatus
import app.task.dao.TaskType
import taskutil.TaskUtils
import fiix.ext.MoshiHolder
import fiix.ext.effortOrEstimate
import fiix.storage.task.FiixTask
import fiix.tech.data.helper.DataSourceProvider
import fiix.tech.data.helper.DataSourceType
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.single.SingleSyncType
import androidx.paging.PagingSource
import taskresult.TaskResultValue
import logging.Logger

class TaskInteractor(
    private val context: Context,
    private val dbTaskRepository: TaskRepository,
    private val inMemoryTaskRepository: TaskRepository,
    private val userId: String?
) : DataSourceProvider() {

    /**
     * Starts on the database repository; switchDataSource reassigns it, and every later call uses
     * whichever repository is current.
     */
    private var taskRepository = dbTaskRepository
    /**
     * Cached snapshot shared by loadTasks, the observer and the mark and complete methods, which
     * change these objects in place.
     */
    private var tasks = emptyList<FiixTask>()

    /**
     * setWorkOrderId must run before noAssetTaskCount or subscribeTaskUpdates are used, or Kotlin
     * throws UninitializedPropertyAccessException; loadTasks checks for this instead.
     */
    private lateinit var workOrderId: String

    fun setWorkOrderId(workOrderId: String) {
        this.workOrderId = workOrderId
    }

    /**
     * Kept so the next subscription can detach the observer from the previous source.
     */
    private var dbUpdates: LiveData<List<FiixTask>>? = null

    private val mutableTaskUpdates = MutableLiveData<List<FiixTask>>()
    val taskUpdates: LiveData<List<FiixTask>> get() = mutableTaskUpdates

    /**
     * Registered with observeForever, so it has no lifecycle owner and stays attached until
     * subscribeTaskUpdates removes it.
     */
    private val observer = Observer<List<FiixTask>> { updatedTasks ->
        tasks = updatedTasks
        mutableTaskUpdates.value = updatedTasks
    }

    /**
     * A null count from the repository is read as 0, so hasTasksWithoutAssets returns false in
     * that case.
     */
    private val noAssetTaskCount: Int get() = taskRepository.countTasksWithNoAsset(workOrderId) ?: 0

    fun hasTasksWithoutAssets(): Boolean {
        return noAssetTaskCount > 0
    }

    fun listForWorkOrderId(id: String): LiveData<List<FiixTask>> {
        return taskRepository.listForWorkOrderId(id)
    }

    fun countTasksByWorkorderId(id: String?): Int {
        return taskRepository.countByWorkorderId(id)
    }

    fun getNumberOfTasks(workOrderId: String, assetId: String?): Int {
        return taskRepository.getNumberOfTasks(workOrderId, assetId).toInt()
    }

    fun countTasksForWorkOrderWithNoAsset(id: String): Int? {
        return taskRepository.countTasksWithNoAsset(id)
    }

    fun getNumberOfCompletedTasksWithoutAssets(id: String?): Int? {
        return taskRepository.countCompletedWithoutAssets(id)
    }

    fun updateTask(task: FiixTask) {
        // As for a completion: an edited task that was synced is MODIFIED, so the push sends it.
        if (task.syncState == SyncState.SYNCED) {
            task.syncState = SyncState.MODIFIED
        }
        taskRepository.updateTask(task)

        // Labor entries sync as log-work updates; every other type goes through the task update
        // sync.
        if (task.type == TaskType.LABOR) {
            Sync2.singleSync(context, SingleSyncType.UPDATE_LOG_WORK)
        } else {
            Sync2.singleSync(context, SingleSyncType.UPDATE_TASK)
        }
    }

    fun updateTaskEntity(task: FiixTask) {
        taskRepository.updateTaskEntity(task)
    }

    fun isTaskInstantComplete(taskId: String): Boolean {
       // Searches only the cached list, so a task that has not yet been loaded or observed yields
       // false, with no repository lookup.
       val task =  tasks.firstOrNull { it.remoteId == taskId }
        return when {
            task != null -> {
                TaskUtils.isInstantComplete(task)
            } else -> false
        }
    }

    fun loadTasks(assetId: String?): List<FiixTask> {
        // Without a work order id the cached list is returned unchanged, which is empty until
        // something has filled it.
        if (::workOrderId.isInitialized) {
            var inspectionTasks: List<FiixTask>? = null
            if (assetId != null) {
                inspectionTasks = taskRepository.getTasksForAsset(workOrderId, assetId)
            }
            // An asset id selects that asset's tasks. A null asset id, or a null result from
            // getTasksForAsset, falls back to run(workOrderId) for the whole work order.
            tasks = inspectionTasks ?: taskRepository.run(workOrderId)
        }
        return tasks
    }

    fun refresh() {
        // postValue lets this be called off the main thread; if several values are posted before
        // dispatch, LiveData delivers only the latest.
        mutableTaskUpdates.postValue(tasks)
    }

    fun markTaskIncomplete(taskId: String) {
        // Changes the cached object only; nothing is saved, and unlike markTaskInProgress no
        // update is posted.
        tasks.find { it.remoteId == taskId }?.apply {
            state = TaskStatus.INCOMPLETE
        }
    }

    fun markTaskInProgress(taskId: String) {
        tasks.find { it.remoteId == taskId }?.apply {
            state = TaskStatus.SWIPE_IN_PROGRESS
        }
        mutableTaskUpdates.postValue(tasks)
    }

    private fun setTaskCompletionDetails(task: FiixTask) {
        if (task.syncState == SyncState.SYNCED) {
            task.syncState = SyncState.MODIFIED
        }
        // Only SYNCED is promoted to MODIFIED above. Effort comes from effortOrEstimate, then the
        // completion user, COMPLETE status and current epoch milliseconds are stamped; the caller
        // must save the task afterwards.
        task.effortApplied = task.effortOrEstimate
        task.completionUserId = userId
        task.state = TaskStatus.COMPLETE
        task.completionDate = System.currentTimeMillis()
    }

    fun loadTaskAndLaborFactory(remoteId: String): PagingSource<Int, FiixTask> {
        return taskRepository.loadTaskAndLaborFactory(remoteId)
    }

    fun loadAllUsersOnTask(remoteId: String) : List<String> {
        return taskRepository.loadAllUsersOnTask(remoteId)
    }

    fun subscribeTaskUpdates(assetId: String?, isAllTask: Boolean = false) {

        // Detaching first keeps a single source feeding the observer at a time.
        dbUpdates?.removeObserver(observer)

        var inspectionTaskUpdate: LiveData<List<FiixTask>>? = null
        if (assetId != null) {
            inspectionTaskUpdate =
                taskRepository.observeTasksForAsset(workOrderId, assetId)
        }

        dbUpdates = inspectionTaskUpdate ?: taskRepository.observeTasksForWorkOrder(workOrderId)

        // isAllTask overrides the asset or work-order choice above. For example, assetId "A1" with
        // isAllTask true still observes observeAllTasks(workOrderId).
        if (isAllTask) {
            dbUpdates = taskRepository.observeAllTasks(workOrderId)
        }

        dbUpdates?.observeForever(observer)
    }

    fun getEffortAppliedForWorkOrder(remoteId: String): Long {
        return taskRepository.sumEffortApplied(remoteId)
    }

    fun deleteTasksForWorkOrder(remoteIds: String) {
        val deleted = taskRepository.deleteTasks(remoteIds)
        Logger.i("Deleted = $deleted tasks")
    }

    fun addTask(task: FiixTask) {
        taskRepository.insertTask(task)

        if (task.type == TaskType.LABOR) {
            Sync2.singleSync(context, SingleSyncType.ADD_LOG_WORK)
        } else {
            Sync2.singleSync(context, SingleSyncType.ADD_TASK)
        }
    }

    fun completeTask(taskId: String, resultValue: TaskResultValue? = null): Boolean {
        // Reads from the repository rather than the cache; an unknown id returns false and writes
        // nothing.
        val task = taskRepository.getTask(taskId) ?: return false
        // The result is stored as JSON text through Moshi's Any adapter; a null resultValue stores
        // null and replaces any earlier result.
        val serializedResult: String? = resultValue?.let {
            MoshiHolder.moshi().adapter(Any::class.java).toJson(it)
        } ?: null

        task.result = serializedResult

        setTaskCompletionDetails(task)

        val updateWithCompletionDetailsCount = taskRepository.updateTask(task)
        // Success means the repository reported at least one updated row; only then is a sync
        // requested.
        val success = updateWithCompletionDetailsCount > 0

        if (success) {
            Sync2.singleSync(context, SingleSyncType.UPDATE_TASK)
        }
        return success
    }

    fun completeQuickTasks(): Boolean {

        // Picks cached tasks that are still INCOMPLETE and of type GENERAL or TEXT. For example,
        // incomplete GENERAL, TEXT and LABOR tasks give two completions. The cached objects are
        // changed even if the save later updates nothing.
        val tasksUpdated = tasks.filter { task ->
            return@filter task.state == TaskStatus.INCOMPLETE
                    && (task.type == TaskType.GENERAL || task.type == TaskType.TEXT)
        }.map {
            setTaskCompletionDetails(it)
            return@map it
        }

        val updated = taskRepository.updateTasks(tasksUpdated)
        // An empty selection or zero updated rows returns false and skips the sync.
        val success = updated > 0

        if (success) {
            Sync2.singleSync(context, SingleSyncType.UPDATE_TASK)
        }
        return success
    }

    override fun switchDataSource(dataSourceType: DataSourceType) {
        // API_DATABASE has no task repository here, so it logs a warning and uses the database
        // one.
        taskRepository = when (dataSourceType) {
            DataSourceType.IN_MEMORY -> inMemoryTaskRepository
            DataSourceType.DATABASE -> dbTaskRepository
            DataSourceType.API_DATABASE -> {
                Logger.w("Network data source is not supported for TaskInteractor. Switching to database.")
                dbTaskRepository
            }
        }
    }
}
