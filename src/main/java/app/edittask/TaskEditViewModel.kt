package app.edittask

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import logging.Logger
import access.AccessControl
import app.analytics.PropertySet
import app.resources2.StringIds
import app.state.SaveResult
import app.ui.createLaborTask
import fiix.ext.MoshiHolder
import fiix.storage.inspection.InspectResult
import fiix.tech.R
import app.storage.participant.ParticipantRepository
import app.task.dao.TaskStatus
import app.task.dao.TaskType
import app.task.ext.isLaborEditable
import app.task.ext.isLaborOnly
import app.task.ext.isLinkedToAsset
import app.tasks.ui.TaskInspectionHelper
import app.tasks.ui.TaskProgressHelper
import fiix.ext.effortOrEstimate
import fiix.featureflag.core.FeatureFlag
import fiix.storage.inspection.InspectConfig
import fiix.storage.people.FiixSiteParticipant
import fiix.storage.reading.ReadingResult
import fiix.storage.task.FiixTask
import fiix.tech.auth.AuthManager
import fiix.tech.core.AppStrings
import fiix.tech.data.interactor.TaskInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * ViewModel for pages within edit task dialog.
 */
class TaskEditViewModel(
    private val app: Application,
    task: FiixTask,
    private val taskInteractor: TaskInteractor,
    private val participantRepository: ParticipantRepository
) : TaskEditorViewModelBase(app, task, taskInteractor) {

    companion object {
        const val MAX_VISIBLE_ITEMS = 8
    }

    private val taskFormatter = TaskInspectionHelper()

    override var task: FiixTask = task
    lateinit var userDetails: List<FiixSiteParticipant>
        private set

    val unitsLive: MutableLiveData<Any?> = MutableLiveData()
    val readingLive = MutableLiveData<InspectConfig>()
    val assignedUserLive = MediatorLiveData<Any?>()
    val effortLive = MutableLiveData<Any?>()
    val completionLive: MutableLiveData<Any?> = MutableLiveData()
    private val assetNameLive: MutableLiveData<Any?> = MutableLiveData()

    private val userSearchInput = MutableLiveData<String>()
    private val assetSearchInput = MutableLiveData<String>()
    val assetSearchResults = assetSearchInput.switchMap { participantRepository.searchParticipants(it)  }
    val userSearchResults = userSearchInput.switchMap { participantRepository.searchParticipants(it) }

    init {
        // Every new InspectConfig re-derives whether the task has inspection items.
        assignedUserLive.addSource(readingLive) {
            assignedUserLive.value = taskFormatter.hasInspectionItems(it)
        }
    }

    private fun lastSegment(progress: String): String {
        // Returns the text after the last "_"; with no "_" the whole string comes back, for
        // example "a_b_c" gives "c".
        return progress.split("_")
            .last()
    }

    private fun isReadOnlyTask() = task.type != TaskType.INSPECTION && !isAssetAttached()

    fun getAssetName(): String {
        return (if (isReadOnlyTask()) null else task.completionNotes) ?: ""
    }

    fun getUnknownLabel(): String {
        return app.getString(AppStrings.unknownLabel)
    }

    fun getAssignedUserRole(): LiveData<*> {
        // A labor-only task with no asset attached is shown as LABOR; otherwise its own type is
        // used, with GENERAL when the type is null.
        taskTypeLive.value = if (!isAssetAttached() && task.type != TaskType.INSPECTION && task.isLaborOnly()) {
            TaskType.LABOR
        } else {
            task.type ?: TaskType.GENERAL
        }
        return taskTypeLive
    }

    fun loadAssignedUser(siteId: String): Boolean {
        // The try only covers starting the coroutine; failures inside the launched block do not
        // reach this catch, so true is returned once it starts.
        try {
            getBgScope().launch {
                if (isAssetAttached() && !task.isLinkedToAsset) {
                    task.assignedId?.let { assignedId ->
                        participantRepository.resolveRemoteId(siteId, assignedId)?.let {
                            assetSearchInput.postValue(it)
                        }
                    }
                }
            }
        } catch (e: IllegalStateException) {
            Logger.logger.d("Unable to find user remote id from repository")
            return false
        }
        return true
    }

    fun searchUsers(siteId: String) {
        getBgScope().launch {
            val remoteUserId = AuthManager.instance.getUserId(app)
            // With an asset attached the search uses the task's completion user; otherwise it uses
            // the signed-in user.
            val userId = if (isAssetAttached()) task.completionUserId else remoteUserId
            userSearchInput.postValue(participantRepository.resolveRemoteId(siteId, userId))
        }
    }

    private fun setCompleted(isComplete: Boolean) {
        if (isComplete) {
            task.state = TaskStatus.COMPLETE
            task.completionDate = System.currentTimeMillis()
        } else {
            task.state = TaskStatus.INCOMPLETE
            task.completionDate = 0
        }
    }

    private fun applyAssignedId(assignedUserId: String?) {
        task.assignedId = assignedUserId
    }

    private fun applyDescription(completionUserId: String?) {
        task.completionUserId = completionUserId
    }

    private fun applyCategory(category: String?) {
        task.completionNotes = category
    }

    private fun applyEffortApplied(result: Long?) {
        task.effortApplied = result
    }

    fun applyResult(result: ReadingResult) {
        taskFormatter.saveReadingResult(task, result)
    }

    fun applyTitle(result: String?) {
        task.result = result
    }

    fun applyTaskUpdate(updatedTask: FiixTask) {
        val isComplete = updatedTask.state == TaskStatus.COMPLETE
        applyEffortApplied(
            when {
                // Completed tasks take effort from effortOrEstimate; incomplete ones keep their
                // raw effortApplied.
                isComplete -> updatedTask.effortOrEstimate()
                else -> updatedTask.effortApplied
            }
        )

        // The completion date is stamped with the current time when the task is complete, and
        // reset to 0 otherwise.
        setCompleted(isComplete)

        applyCategory(updatedTask.completionNotes)

        applyDescription(updatedTask.completionUserId)

        applyAssignedId(updatedTask.assignedId)
    }

    fun resolveAssetName(progressId: String?): String? {
        return progressId?.let {
            // Setting the value feeds assetSearchInput, which drives assetSearchResults, as a side
            // effect of resolving the name.
            assetSearchInput.value = it
            lastSegment(progressId)
        }
    }

    fun searchAssets(remoteId: String?) {
        remoteId?.let {
            // The id goes into userSearchInput, so the results appear on userSearchResults.
            userSearchInput.value = remoteId
        }
    }

    fun loadTaskAndLabor(): Flow<PagingData<FiixTask>> {
        // userDetails is filled before the pager is built; reading it before this call throws
        // because the property is lateinit.
        val userIds = taskInteractor.loadAllUsersOnTask(task.remoteId)
        userDetails = participantRepository.loadUserDetails(userIds)
        // Pages of 10 are cached in viewModelScope, so collectors share one paging stream across
        // configuration changes.
        return Pager(
            PagingConfig(pageSize = 10)
        ) {
            taskInteractor.loadTaskAndLaborFactory(task.remoteId)
        }
            .flow
            .cachedIn(viewModelScope)
    }

    fun refreshUnitsAndReading() {
        unitsLive.value = taskFormatter.getInspectResult(task)
        readingLive.value = taskFormatter.getInspectConfig(task)
    }

    fun refreshAssetSearch() {
        assetNameLive.value = TaskProgressHelper.progressFor(task)
    }

    fun refreshEffort() {
        effortLive.value = taskFormatter.getReadingResult(task)
    }

    fun refreshCompletion() {
        completionLive.value = task.result
    }

    fun canEditEffort(): Boolean {
        // Non-labor tasks are always editable; labor tasks need isLaborEditable or the
        // V6WorkOrders flag.
        return task.type != TaskType.LABOR || task.isLaborEditable() || AccessControl.isFeatureEnabled(FeatureFlag.V6WorkOrders)
    }

    private val loading = MutableLiveData<Boolean>()
    private val taskState = MutableLiveData<Int>()

    /** Whether the logged work list is still loading. */
    val loadingLive: LiveData<Boolean> get() = loading

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    /** Which page of the log work flow shows: 0 the logged work, 2 one entry opened from it. */
    val taskStateLive: LiveData<Int> get() = taskState

    fun setTaskState(state: Int) {
        taskState.value = state
    }

    /** The task whose work is logged. */
    val selectedTaskId: String? get() = task.remoteId

    // What the log work form reads and asks for.

    private val saveResultLive = MutableLiveData<SaveResult?>()
    private val analyticsLive = MutableLiveData<PropertySet>()

    /** Whether the user has touched the assignee field since the last pick (an error shows only then). */
    var isAssigneeTouched = false
        private set

    /** The inspection result picked on the form; [saveTask] stores it. */
    var inspectResult: InspectResult? = null

    /** The reading entered on the form; [saveTask] stores it. */
    var readingResult: ReadingResult? = null

    /** The answer of a text task entered on the form; [saveTask] stores it. */
    var text: String? = null

    /** The task the form now shows: the one opened, or an entry opened from its logged work. */
    @JvmName("showTask")
    fun setTask(task: FiixTask) {
        this.task = task
        getAssignedUserRole()
    }

    /** The type the form is laid out for. */
    fun logWorkTypeLive(): LiveData<TaskType> = taskTypeLive

    /** An entry opened from the logged work list is edited; otherwise new work is logged. */
    fun isEditing() = taskStateLive.value == 2

    fun isEditable() = canEditEffort()

    fun isCompleted() = task.state == TaskStatus.COMPLETE

    /** The notes the form starts with: an entry's own when it is edited, none for new work. */
    fun notesHint(): String = if (isEditing()) task.completionNotes.orEmpty() else ""

    /** Under a V6 tenant the work is logged for someone: the assignee must be given. */
    fun isAssigneeRequired() = AccessControl.isFeatureEnabled(FeatureFlag.V6Tenant)

    fun setAssigneeTouched(touched: Boolean) {
        isAssigneeTouched = touched
    }

    /** The assignee can change when the entry can and the user may edit tasks on the site. */
    fun canEditAssignee(siteId: String?) =
        isEditable() && AccessControl.isAllowed(FeatureFlag.CanEditTask, siteId, true)

    /** Looks up the task's assignee and the user who completes the work on the site. */
    fun refreshUserDetails(siteId: String) {
        check(loadAssignedUser(siteId)) { "Unable to find user remote id from repository" }
        searchUsers(siteId)
    }

    /** The participant the task is assigned to, once [refreshUserDetails] found it. */
    fun assignedUserLive(): LiveData<FiixSiteParticipant> = assetSearchResults

    /** The participant who completes the work, once [refreshUserDetails] found it. */
    fun completionLive(): LiveData<FiixSiteParticipant> = userSearchResults

    /** Whether the inspection still offers its options to pick from. */
    fun dropDownVisibleLive(): LiveData<Boolean> = assignedUserLive.map { it == true }

    fun inspectConfig(): LiveData<InspectConfig?> = readingLive.map { it }

    fun inspectResultLive(): LiveData<InspectResult?> = unitsLive.map { it as InspectResult? }

    fun refreshInspection() = refreshUnitsAndReading()

    /** The reading stored on the task, or a blank one in the task's units. */
    fun readingLive(): LiveData<ReadingResult?> = effortLive.map { it as ReadingResult? }

    fun loadReadingUnits() = refreshEffort()

    /** The answer stored on a text task. */
    fun textLive(): LiveData<String?> = completionLive.map { it as String? }

    fun refreshTextTask() = refreshCompletion()

    /**
     * Stores the work logged on the form. The task takes the result entered for its type; new time
     * logged on a task that takes labor (one with an asset, not an inspection) is also stored as an
     * entry of its logged work, done by the user who completed it. An entry opened from the logged
     * work list is stored as edited. Each write asks for its single sync.
     */
    fun saveTask(task: FiixTask) {
        this.task = task
        when (task.type) {
            TaskType.INSPECTION -> inspectResult?.let {
                task.result = MoshiHolder.moshi().adapter(InspectResult::class.java).toJson(it)
            }
            TaskType.READING -> readingResult?.let {
                it.timestamp = System.currentTimeMillis()
                applyResult(it)
            }
            TaskType.TEXT -> text?.let { applyTitle(it) }
            else -> {}
        }
        if (task.state == TaskStatus.COMPLETE && task.completionDate <= 0) {
            task.completionDate = System.currentTimeMillis()
        }
        val labor = if (!isEditing() && (task.effortApplied ?: 0L) > 0L && task.type != TaskType.LABOR &&
            task.type != TaskType.INSPECTION && !task.assetId.isNullOrEmpty()
        ) {
            task.createLaborTask().apply {
                effortApplied = task.effortApplied
                completionNotes = task.completionNotes
                completionUserId = task.completionUserId?.takeIf { it.isNotEmpty() } ?: AuthManager.getUserId(app)
                assignedId = task.assignedId?.takeIf { it.isNotEmpty() }
                assigneeType = task.assigneeType
                state = TaskStatus.COMPLETE
                completionDate = System.currentTimeMillis()
            }
        } else null
        val event = PropertySet().apply {
            nameRes = R.string.analytics_log_work_saved
            properties = listOf(
                PropertySet.Property(StringIds.TASK_TYPE, task.type?.name ?: ""),
                PropertySet.Property(StringIds.HAS_MANUAL_EFFORT, task.manuallyAddedEffort?.isNotEmpty() == true),
                PropertySet.Property(StringIds.HAS_COMPLETION_NOTES, task.completionNotes?.isNotEmpty() == true)
            )
        }
        getBgScope().launch {
            val saved = runCatching {
                labor?.let { interactor.addTask(it) }
                interactor.updateTask(task)
            }
            saved.exceptionOrNull()?.let { Logger.e(it, "saveTask: the logged work was not stored") }
            saveResultLive.postValue(if (saved.isSuccess) SaveResult.SAVE_CHANGES_SUCCESS else SaveResult.SAVE_CHANGES_FAILED)
            if (saved.isSuccess) analyticsLive.postValue(event)
        }
    }

    /** The form's results are stored: they are not applied again. */
    fun markSaved() {
        inspectResult = null
        readingResult = null
        text = null
    }

    /** How the last [saveTask] ended, until [resetResult]. */
    fun observeResult(): LiveData<SaveResult?> = saveResultLive

    fun resetResult() {
        saveResultLive.value = null
    }

    /** The analytics event of each stored log. */
    fun analyticsEvents(): LiveData<PropertySet> = analyticsLive
}
