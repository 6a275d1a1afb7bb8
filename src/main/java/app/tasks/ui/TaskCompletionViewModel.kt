/*
 * Drives a work order's task completion screen: it picks which asset's tasks to show, loads those
 * tasks and saves completions. Setting the work order id starts the asset observer, which loads
 * the assets and builds the asset filter options. A lone option is selected automatically. The
 * selected asset, held in assetMediator, subscribes the task stream. Each incoming task list is
 * filled with reading and inspection data and then drives the quick-complete flags, the notes and
 * the counts. pendingTaskIds, taskNotes and quickCompleting are shared between the save paths and
 * the task stream. The filter label must be set before selections, because the "all assets" choice
 * is recognised by comparing against it.
 */
package app.tasks.ui

import app.state.SaveResult as SaveMessage
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.analytics.PropertySet
import app.binding3.BooleanSource
import app.data.UxKeeper
import app.resources2.StringIds
import fiix.storage.inspection.InspectDisposition
import fiix.storage.inspection.InspectOptionType
import taskresult.TaskResultValue as TaskResult
import app.task.dao.TaskStatus
import app.task.dao.TaskType
import app.text.AssetSyncHelper
import app.text.AccessResolver
import app.asset.dao.AccessDecision
import app.ui.isQuickCompleteEnabled
import app.ui.taskNotesOf
import fiix.ext.toBigDecimalOrNull
import fiix.storage.asset.FiixAsset
import fiix.storage.inspection.InspectConfig
import fiix.storage.inspection.InspectOption
import fiix.storage.inspection.InspectResult
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.task.FiixTask
import fiix.tech.core.BaseViewModel
import fiix.tech.data.interactor.TaskInteractor
import fiix.tech.data.interactor.WorkOrderAssetInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TaskCompletionViewModel(
    private val taskInteractor: TaskInteractor,
    private val assetInteractor: WorkOrderAssetInteractor,
    private val uxKeeper: UxKeeper,
    private val readingInteractor: TaskInspectionHelper
) : BaseViewModel() {
    /**
     * True while a quick-complete run is in flight; task lists that arrive during the run copy it
     * into quickCompleteVisible.
     */
    private var quickCompleting: Boolean = false
    private val taskLiveData = MutableLiveData<BooleanSource>()


    internal val tasks = MediatorLiveData<List<FiixTask>>()
    private val loadedTasks = MediatorLiveData<List<FiixAsset>>()
    private val assetMediator: MediatorLiveData<FiixAsset?> = MediatorLiveData()
    private val selectedAssetId = MutableLiveData<String?>()
    private val assetSearchQuery = MutableLiveData<String?>()
    private val workOrderIdLiveData = MutableLiveData<String?>()
    private val pendingLiveData = MutableLiveData<Boolean>()
    private val resultsLiveData = MutableLiveData<LinkedHashMap<String?, String?>>()
    private val notesLiveData = MutableLiveData<Map<String?, String?>>()
    private val quickCompleteEnabled = MediatorLiveData<Boolean>()
    private val canSave = MutableLiveData<Boolean>()
    private val quickCompleteVisible = MediatorLiveData<Boolean>()
    private val saveResult = MutableLiveData<PropertySet?>()
    /**
     * Tasks swiped once but not yet saved with a result; a reloaded task list shows them as still
     * in progress.
     */
    private val pendingTaskIds: MutableList<String> = mutableListOf()
    /**
     * Values typed into task rows, keyed by task remote id, read back when a task list arrives.
     */
    private val taskNotes: MutableMap<String?, String?> = HashMap()
    private val assetData = MutableLiveData<Any?>()
    internal val currentTask = MutableLiveData<TaskStatus?>()

    internal val timeSpentInput = MutableLiveData("")
    internal val notesInput = MutableLiveData("")
    internal val swipeCompleted = MutableLiveData(false)
    internal val inspectOption = MutableLiveData<InspectOption?>(InspectOption())
    private val assetFilter = MutableLiveData("")
    private val taskDetail = MediatorLiveData<InspectConfig?>()

    /**
     * Emits nothing until a work order id is posted; each new id re-attaches the interactor's
     * asset observer.
     */
    private val assetsObserver = workOrderIdLiveData.switchMap {
        assetInteractor.assetsDBObserverLiveData
    }


    init {
        assetMediator.addSource(selectedAssetId) { assetId ->
            viewModelScope.launch {
                // Selecting the filter label makes a placeholder asset named after the label with
                // no remoteId, which stands for all assets.
                assetMediator.value = if (assetId == assetFilter.value) {
                    FiixAsset().apply { name = assetId }
                } else {
                    assetInteractor.getAssetById(assetId)
                }
            }
        }
        assetMediator.addSource(assetSearchQuery) {
            viewModelScope.launch { assetMediator.value = assetInteractor.loadAssetByRemoteId(it) }
        }
        assetMediator.addSource(loadedTasks) { _ ->
            viewModelScope.launch {
                val current = assetMediator.value
                // When assets reload, the all-assets placeholder is kept. Otherwise the current
                // asset is fetched again by remoteId, which gives a null remoteId when nothing was
                // selected.
                if (!(current != null && current.remoteId == null && current.name == assetFilter.value)) {
                    assetMediator.value = assetInteractor.getAssetById(current?.remoteId)
                }
            }
        }

        // forAll is true only for the placeholder (or an asset whose name equals the label), which
        // subscribes to every task of the work order rather than one asset's.
        tasks.addSource(assetMediator) { asset ->
            taskInteractor.subscribeTaskUpdates(
                assetId = asset?.remoteId,
                forAll = assetMediator.value?.name == assetFilter.value
            )
        }
        tasks.addSource(taskInteractor.getTaskUpdates()) { list ->
            viewModelScope.launch {
                list.forEach { task ->
                    when (task.type) {
                        TaskType.READING -> task.readingResult = readingInteractor.getReadingResult(task)
                        TaskType.INSPECTION -> task.inspectConfig = readingInteractor.getInspectConfig(task)
                        else -> {}
                    }
                    // A pending task that the store reports as INCOMPLETE is shown as
                    // SWIPE_IN_PROGRESS again, so a refresh does not drop the open input.
                    if (task.state == TaskStatus.INCOMPLETE && pendingTaskIds.contains(task.remoteId)) {
                        task.state = TaskStatus.SWIPE_IN_PROGRESS
                    }
                    if (task.state == TaskStatus.SWIPE_IN_PROGRESS) {
                        // Restores the value typed into the row through setTaskNote.
                        task.inProgressResult = getNoteFor(task.remoteId)
                    }
                }
                tasks.value = list
                notesLiveData.value = taskNotesOf(list)
                // Tasks are mutated in place before being published, so observers see the enriched
                // list.
                quickCompleteVisible.value = quickCompleting
            }
        }
        loadedTasks.addSource(assetsObserver) {
            viewModelScope.launch {
                workOrderIdLiveData.value?.let {
                    loadedTasks.value = assetInteractor.loadAssets(it)
                    resultsLiveData.value = buildAssetOptions()
                }
            }
        }
        quickCompleteEnabled.addSource(tasks) { list ->
            viewModelScope.launch {
                // Recomputed for each list but forced off while a quick-complete run is showing,
                // so the button cannot start a second run.
                quickCompleteEnabled.value = isQuickCompleteEnabled(list)
                if (quickCompleteVisible.value == true) {
                    quickCompleteEnabled.value = false
                }
            }
        }
        quickCompleteVisible.addSource(tasks) {
            quickCompleteVisible.postValue(quickCompleting)
        }
    }

    private fun getNoteFor(remoteId: String) = taskNotes[remoteId]

    /**
     * Every save path ends here. On success it reports the analytics request, clears the pending
     * mark and emits the success event, in that order.
     */
    private fun completeTask(remoteId: String, result: TaskResult?, saveRequest: PropertySet) {
        viewModelScope.launch {
            // Instant-complete tasks, and tasks saved with their result (a reading's value, an
            // inspection's option), are saved and reported at once. Any other task is only marked
            // in progress and remembered as pending until undone or completed.
            if (result != null || taskInteractor.isTaskInstantComplete(remoteId)) {
                if (taskInteractor.completeTask(remoteId, result)) {
                    postSaveRequest(saveRequest.apply { rank = StringIds.RANK })
                    pendingTaskIds.remove(remoteId)
                    taskLiveData.value = BooleanSource(SaveMessage.SAVE_CHANGES_SUCCESS)
                }
            } else {
                pendingTaskIds.add(remoteId)
                taskInteractor.markTaskInProgress(remoteId)
            }
        }
    }

    private fun completeInspection(
        task: FiixTask,
        optionType: InspectOptionType,
        saveRequest: PropertySet
    ) {
        val result = InspectResult().apply {
            // first throws NoSuchElementException when the options contain no entry of that type;
            // a null config or option list gives a null option instead.
            option = task.inspectConfig?.options?.first { it.type == optionType }
            disposition = InspectDisposition.SET
        }
        if ("${task.effortApplied}".isNotEmpty() || "${task.completionNotes}".isNotEmpty()) {
            // Called before completeTask launches its coroutine.
            taskInteractor.updateTaskEntity(task)
        }
        completeTask(
            task.remoteId,
            result,
            saveRequest
        )
    }

    private fun completeReading(
        task: FiixTask,
        readingValue: String?,
        saveRequest: PropertySet
    ) {
        // The result object is non-null even when the text does not parse, so completeTask always
        // takes the immediate-save path for readings.
        completeTask(
            task.remoteId,
            readingInteractor.getReadingResult(task).apply { value = readingValue.toBigDecimalOrNull() },
            saveRequest
        )
    }

    /**
     * Insertion order is display order: the filter entry first, then the asset options, then the
     * null entry for tasks with no asset. The filter entry is added only when there are at least
     * two options; a lone entry, which no filter offers, is selected.
     */
    private fun buildAssetOptions() = LinkedHashMap<String?, String?>().apply {
        if (assetInteractor.assetOptions.size > 1) {
            put(assetFilter.value, assetFilter.value)
        }
        assetInteractor.assetOptions.forEach {
            put(it.first, it.second)
        }
        // entry for tasks that have no asset
        if (taskInteractor.hasTasksWithoutAssets()) {
            put(null, null)
        }
        // Published as hasMultipleAssets. With one asset option and tasks without an asset, the
        // map holds two entries and is true. With one option alone it is false and that option's
        // id is selected.
        pendingLiveData.value = size > 1
        // When only the null entry exists, this selects with a null id.
        if (size == 1) setAssetSearchQuery(values.single())
    }

    /**
     * Analytics properties for the save; IS_ENABLED is always true, and the two flags are false
     * for null as well as empty text.
     */
    private fun buildSaveRequest(task: FiixTask) = PropertySet().apply {
        properties =
            listOf(
                PropertySet.Property(
                    key = StringIds.TASK_TYPE,
                    value = task.type?.name ?: ""
                ),
                PropertySet.Property(key = StringIds.IS_ENABLED, true),
                PropertySet.Property(
                    key = StringIds.HAS_MANUAL_EFFORT,
                    task.manuallyAddedEffort?.isNotEmpty() == true
                ),
                PropertySet.Property(
                    key = StringIds.HAS_COMPLETION_NOTES,
                    task.completionNotes?.isNotEmpty() == true
                )
            )
    }

    private fun postSaveRequest(saveRequest: PropertySet) {
        saveResult.value = saveRequest
    }

    fun getResults(): LiveData<LinkedHashMap<String?, String?>> = resultsLiveData


    fun getLoadedTasks() = loadedTasks as LiveData<List<FiixAsset>>


    /**
     * Pass wins when both are true. Neither gives null, and saveTask then does nothing for an
     * in-progress inspection.
     */
    fun resultFor(pass: Boolean?, fail: Boolean?) = when {
        pass == true -> InspectOptionType.PASS
        fail == true -> InspectOptionType.FAIL
        else -> null
    }


    fun getNotes(): LiveData<Map<String?, String?>> = notesLiveData

    /**
     * Each call posts a fresh config into the same LiveData, so the value lands on a later
     * main-thread pass and the latest call wins.
     */
    fun getTaskDetail(fiixTask: FiixTask) = taskDetail.apply {
        postValue(readingInteractor.getInspectConfig(fiixTask))
    } as LiveData<InspectConfig?>


    fun getInspectOption(): LiveData<InspectOption?> = inspectOption

    fun getQuickCompleteEnabled(): LiveData<Boolean> = quickCompleteEnabled

    fun getCanSave(): LiveData<Boolean> = canSave


    fun getQuickCompleteVisible(): LiveData<Boolean> = quickCompleteVisible

    fun getSelectedAsset(): LiveData<FiixAsset?> = assetMediator


    fun getAssetData(): LiveData<Any?> = assetData


    fun getNotesInput(): LiveData<String> = notesInput


    fun getTasksLiveData() = tasks as LiveData<List<FiixTask>>

    fun getTimeSpentInput(): LiveData<String> = timeSpentInput


    fun getTaskLiveData(): LiveData<BooleanSource> = taskLiveData

    fun getCurrentTask() = currentTask


    /**
     * Non-reading tasks are always editable; a reading only while its input is open.
     */
    fun isTaskEditable(
        task: FiixTask
    ) = task.type != TaskType.READING || task.state == TaskStatus.SWIPE_IN_PROGRESS


    fun isInspectionLocked(
        task: FiixTask,
        assetLocked: Boolean
    ) = task.type == TaskType.INSPECTION && task.state == TaskStatus.SWIPE_IN_PROGRESS && !assetLocked

    /**
     * A task with no inspect config is never valid.
     */
    fun isConfigValid(task: FiixTask) =
        task.inspectConfig?.let {
            readingInteractor.hasInspectionItems(it)
        } ?: false

    fun getPending(): LiveData<Boolean> = pendingLiveData

    /**
     * Locked while the typed value cannot be saved: null, "" or "abc" lock; "3.2" does not.
     */
    fun isReadingLocked(
        task: FiixTask,
        readingValue: String?
    ) = task.type == TaskType.READING && task.state == TaskStatus.SWIPE_IN_PROGRESS &&
            (readingValue.isNullOrEmpty() || readingValue.toDoubleOrNull() == null)


    fun getSwipeCompleted(): LiveData<Boolean> = swipeCompleted


    /**
     * A locked asset makes every task count as complete.
     */
    fun isTaskComplete(
        task: FiixTask,
        assetLocked: Boolean
    ) = task.state == TaskStatus.COMPLETE || assetLocked

    fun completeQuickTasks() {
        // The flag is set before the coroutine starts, so task lists emitted during the run keep
        // the controls hidden and disabled.
        quickCompleting = true
        quickCompleteVisible.value = true
        quickCompleteEnabled.postValue(false)
        viewModelScope.launch {
            // Success leaves quick complete disabled; failure enables it again for a retry.
            if (taskInteractor.completeQuickTasks()) {
                quickCompleteEnabled.value = false
            } else {
                quickCompleteEnabled.value = true
            }
            quickCompleting = false
            quickCompleteVisible.value = false
        }
    }

    fun clearInputs() {
        timeSpentInput.postValue("")
        notesInput.postValue("")
        swipeCompleted.postValue(false)
        // Clears to null, unlike the initial empty InspectOption.
        inspectOption.postValue(null)
    }


    fun setAssetFilter(allAsset: String) = assetFilter.postValue(allAsset)


    fun setSelectedAssetId(assetId: String?) {
        selectedAssetId.postValue(assetId)
    }


    fun setAssetSearchQuery(remoteId: String?) {
        assetSearchQuery.postValue(remoteId)
    }


    fun setUser(userId: String) {
        uxKeeper.setUser(userId)
    }


    fun setInspectOption(option: InspectOption?) {
        inspectOption.postValue(option)
    }


    fun setTaskNote(taskId: String, note: String?) {
        // Refreshing only on a change avoids a task reload for every repeated keystroke value. The
        // reload carries the new note into inProgressResult.
        if (taskNotes[taskId] != note) {
            taskNotes[taskId] = note
            taskInteractor.refresh()
        }
    }


    fun setSwipeCompleted(isCompleted: Boolean) {
        swipeCompleted.postValue(isCompleted)
    }


    fun setNotes(notes: String) {
        notesInput.postValue(notes)
    }


    fun setTimeSpent(timeSpent: String) {
        timeSpentInput.postValue(timeSpent)
    }


    /**
     * The id is posted for the asset observer and also handed to the interactor directly for its
     * task queries.
     */
    fun setWorkOrderId(workOrderId: String) {
        workOrderIdLiveData.postValue(workOrderId)
        taskInteractor.setWorkOrderId(workOrderId)
    }


    fun updateCanSave(assetId: String?, assetLocked: Boolean) {
        // Saving needs a loaded task list, a non-empty one, an asset id, and the asset unlocked
        // both by uxKeeper and by the caller; anything else posts false.
        tasks.value?.let { list ->
            if (assetId != null) {
                canSave.postValue(!uxKeeper.isAssetLocked(assetId) && !assetLocked && list.isNotEmpty())
            } else {
                canSave.postValue(false)
            }
        } ?: canSave.postValue(false)
    }

    fun saveTask(task: FiixTask, readingValue: String?, inspectionOption: InspectOptionType?) {
        val saveRequest = buildSaveRequest(task)
        // An in-progress reading or inspection saves with its value or option. An inspection with
        // no option, or any other type in progress, does nothing. A task not yet in progress goes
        // to completeTask without a result, which saves instant tasks and opens the input for the
        // rest.
        if (task.state == TaskStatus.SWIPE_IN_PROGRESS) {
            when (task.type) {
                TaskType.READING -> completeReading(task, readingValue, saveRequest)
                TaskType.INSPECTION -> {
                    inspectionOption?.let { completeInspection(task, it, saveRequest) }
                }

                else -> {}
            }
        } else {
            completeTask(
                task.remoteId,
                result = null,
                saveRequest
            )
        }
    }

    fun undoTaskComplete(taskId: String) {
        // Reverses the pending mark so the next reload shows the task as INCOMPLETE again.
        taskInteractor.markTaskIncomplete(taskId)
        pendingTaskIds.remove(taskId)
    }

    fun cancelPending() {
        // Cancels the work running now; the scope stays active, so later launches in this model
        // still run, including saves and source updates.
        viewModelScope.coroutineContext.cancelChildren()
    }

    fun sendAssetSync(prefs: TenantSettingsStore, sync: Boolean) {
        viewModelScope.launch {
            // The sync runs on the IO dispatcher and its result is set back on the main thread.
            assetData.value = withContext(Dispatchers.IO) {
                AssetSyncHelper.syncAsset(
                    prefs,
                    sync,
                    assetMediator.value?.location,
                    assetMediator.value?.siteId
                )
            }
        }
    }

    fun getAssetFilter(): LiveData<String> = assetFilter
    fun getSaveResult(): LiveData<PropertySet?> = saveResult

    // What the tasks tab reads and asks for.

    private val featureTourLive = MutableLiveData<Boolean>()
    private val alertLive = MutableLiveData<TaskAlert>()
    private val accessDecisionLive = MutableLiveData<AccessDecision?>()
    private var runsheetId: String? = null

    /**
     * Renames the getter on the JVM, because the default name getSelectedAsset would clash with
     * the function of that name.
     */
    @get:JvmName("selectedAssetLive")
    val selectedAsset: LiveData<FiixAsset?> get() = assetMediator

    /** The asset filter's entries: label to asset id (null: the tasks with no asset). */
    val assetOptions: LiveData<LinkedHashMap<String?, String?>> get() = resultsLiveData

    /**
     * True when the filter has more than one entry.
     */
    val hasMultipleAssets: LiveData<Boolean> get() = pendingLiveData

    val canQuickComplete: LiveData<Boolean> get() = quickCompleteEnabled

    /** Each save's result, handed out once. */
    val saveEvents: LiveData<BooleanSource> get() = taskLiveData

    val showFeatureDialog: LiveData<Boolean> get() = featureTourLive

    val alerts: LiveData<TaskAlert> get() = alertLive

    /** Whether the user may change the selected asset's status, asked for by [performAssetAction]. */
    val accessDecisions: LiveData<AccessDecision?> get() = accessDecisionLive

    /** The inspection sheet's outcome for the task it was opened for. */
    val inspectionStatus: MutableLiveData<TaskStatus?> get() = currentTask

    /** True until the first task list arrives. */
    val isLoadingTasks: LiveData<Boolean?> = MediatorLiveData<Boolean?>(true).apply {
        // The first task list flips this to false; it never returns to true.
        addSource(tasks) { value = false }
    }

    /** Completed tasks and all tasks of the list shown. */
    val completionCounts: LiveData<Pair<Int, Int>> = tasks.map { list ->
        list.count { it.state == TaskStatus.COMPLETE } to list.size
    }

    /** How many assets the work order has. */
    val assetCount: LiveData<Int> = loadedTasks.map { it.size }

    /** A task that a swipe can still complete (or is in the middle of completing). */
    fun isQuickCompleting(task: FiixTask) =
        task.state == TaskStatus.INCOMPLETE || task.state == TaskStatus.SWIPE_IN_PROGRESS

    /**
     * A swipe to complete: the first swipe of a reading or inspection task opens its input, the
     * next one saves it with [readingValue] or [inspectionOption].
     */
    fun completeReading(task: FiixTask, readingValue: String?, inspectionOption: InspectOptionType?) =
        saveTask(task, readingValue, inspectionOption)

    /**
     * Must come before asset selection, since selections and asset reloads compare against the
     * current label.
     */
    fun setDefaultFilterLabel(label: String) = setAssetFilter(label)

    fun setRunsheetId(id: String?) {
        runsheetId = id
    }

    fun selectAsset(assetId: String?) = setSelectedAssetId(assetId)

    /** A value typed into a task's row before it is saved. */
    fun updateTaskValue(remoteId: String, value: String?) = setTaskNote(remoteId, value)

    /**
     * Makes the interactor re-emit tasks, which re-runs the enrichment of pending tasks and notes.
     */
    fun reloadTasks() = taskInteractor.refresh()

    /** Completes every quick task (general and text tasks still open) of the list. */
    fun retry() = completeQuickTasks()

    /** Shows the feature tour when the user has not closed it yet. */
    fun offerFeatureTour(token: String) {
        if (uxKeeper.shouldShowTaskCompleteTooltip(token)) featureTourLive.value = true
    }

    fun markFeatureTourSeen(token: String) {
        uxKeeper.markTaskCompleteTooltipShown(token)
        featureTourLive.value = false
    }

    fun performAssetAction(prefs: TenantSettingsStore, isNetworkActive: Boolean) {
        // Without a selected asset, no decision is posted and the previous one stays.
        val asset = assetMediator.value ?: return
        accessDecisionLive.value = AccessResolver.resolveAccess(prefs, isNetworkActive, asset.assetType, asset.siteId)
    }

    internal var timeSpent: String
        get() = timeSpentInput.value.orEmpty()
        set(value) = setTimeSpent(value)

    internal var notes: String
        get() = notesInput.value.orEmpty()
        set(value) = setNotes(value)
}
