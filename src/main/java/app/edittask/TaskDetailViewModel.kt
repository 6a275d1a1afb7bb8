/*
 * Holds the state of the edit task dialog's pages as LiveData. Asset and user ids set on the input
 * fields feed switchMap lookups in the repositories. Units work is read on the background scope
 * and posted to the form. save() writes the shared task through the interactor and posts how that
 * went. The lookups emit only once their input is set and they are observed. resetUnits() is meant
 * to run before another reading's units are loaded.
 */
package app.edittask

import android.app.Application
import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.state.SaveResult
import app.asset.dao.AssetFacade
import app.convert.reading.ReadingParser
import app.storage.convert.SyncState
import app.maintenance.data.UnitsOfMeasureDaoProxy
import app.resources2.StringIds
import app.storage.participant.ParticipantRepository
import app.task.dao.TaskType
import fiix.storage.JsonSerializer
import fiix.storage.asset.FiixAsset
import fiix.storage.lookup.FiixUnitsOfMeasure
import fiix.storage.reading.ReadingConfig
import fiix.storage.task.FiixTask
import fiix.tech.data.interactor.TaskInteractor
import kotlinx.coroutines.launch

/**
 * ViewModel for pages within edit task dialog.
 */
class TaskDetailViewModel(
    private val app: Application,
    task: FiixTask,
    taskInteractor: TaskInteractor,
    private val participantRepository: ParticipantRepository,
    private val assetRepository: AssetFacade,
    private val unitsOfMeasureRepository: UnitsOfMeasureDaoProxy
) : TaskEditorViewModelBase(app, task, taskInteractor) {

    /**
     * The task every check and save() reads, so reassigning it changes what is stored.
     */
    override var task: FiixTask = task

    private val assetIdInput: MutableLiveData<String> = MutableLiveData()
    /**
     * Each new asset id swaps the observed repository source; nothing is emitted before setAssetId
     * runs.
     */
    val assetLookup = assetIdInput.switchMap { assetRepository.observeByParent(it) as LiveData<FiixAsset?> }

    private val unitsResult = MutableLiveData<FiixUnitsOfMeasure?>()
    private val userIdInput = MutableLiveData<String?>()

    /**
     * The input can be null, since selectAssignedUser stores null when no details match.
     */
    val userLookup = userIdInput.switchMap { participantRepository.searchParticipants(it) }

    private val measureSelection = MutableLiveData<List<FiixUnitsOfMeasure>>()

    fun getUnits(): LiveData<FiixUnitsOfMeasure?> {
        return unitsResult
    }

    /**
     * An inspection counts as having no asset even when assetId is set.
     */
    override fun isAssetAttached(): Boolean {
        return task.type != TaskType.INSPECTION && task.assetId != null
    }

    fun getMeasureSelection(): LiveData<List<FiixUnitsOfMeasure>> {
        return measureSelection
    }

    /**
     * Reads isAssetAttached() from the field task, not the parameter. A null id with nothing
     * pending gives titleNewTask. A pending task, or one without an attached asset, gives
     * titleWithoutAsset. A saved GENERAL task with an asset gives titleDefault.
     */
    fun resolveTitleResId(task: FiixTask?, taskPending: Boolean): Int {
        return when {
            task?.id == null && !taskPending -> StringIds.titleNewTask
            !isAssetAttached() || taskPending -> StringIds.titleWithoutAsset
            else -> StringIds.titleDefault
        }
    }

    fun getReadingLabel(task: FiixTask?): String {
        // Empty when the task, its config or the parsed units id is null.
        return ReadingParser.parseConfig(task?.config)?.unitsId ?: ""
    }

    fun isSaveEnabled(task: FiixTask?, resultText: Editable?, unitsId: Editable?): Boolean {
        // A READING task with empty result text is never savable; any other task needs non-blank
        // units, so units " " gives false and "kg" gives true.
        return if (task?.type == TaskType.READING && (resultText == null || resultText.isEmpty())) {
            false
        } else {
            unitsId != null && !unitsId.isBlank()
        }
    }

    fun refreshDeletedAndDraftUsers() {
        // Posts from the background scope; only DELETED and DRAFT units of the expected type are
        // kept.
        getBgScope().launch {
            measureSelection.postValue(unitsOfMeasureRepository.findNotSynced(SyncState.DELETED, SyncState.DRAFT).filterIsInstance<FiixUnitsOfMeasure>())
        }
    }

    fun setAssetId(assetId: String) {
        assetIdInput.value = assetId
    }

    fun setUserId(userId: String) {
        userIdInput.value = userId
    }

    fun selectAssignedUser(assignedId: String) {
        // Resolves the assignee's remote id synchronously and feeds it into userLookup.
        userIdInput.value = participantRepository.loadUserDetails(listOf(assignedId))
            .firstOrNull()
            ?.remoteId
    }

    fun unitsToReading(units: FiixUnitsOfMeasure?): String {
        return if (units != null) {
            val unitReading = ReadingConfig()
            unitReading.unitsId = units.remoteId
            unitReading.unitsLabel = units.unitsLabel
            unitReading.unitsSymbol = units.unitsSymbol
            unitReading.precision = units.precision
            // Returns the units as ReadingConfig JSON; null units give an empty string.
            return JsonSerializer.from(unitReading)
        } else ""
    }

    fun loadUnits(unitsId: String) {
        getBgScope().launch {
            // Posts null when no units match the id.
            unitsResult.postValue(unitsOfMeasureRepository.findByRemoteId(unitsId))
        }
    }

    // What the task editor's form reads and asks for.

    private val saveResultLive = MutableLiveData<SaveResult?>()
    /**
     * Starts true, and resetUnits sets it back to true.
     */
    private var unitsEditable = true

    /** The result of the last [save]. */
    val saveResult: LiveData<SaveResult?> get() = saveResultLive

    /** The reading task's units, once [loadUnits] found them. */
    @get:JvmName("unitsLive")
    val units: LiveData<FiixUnitsOfMeasure?> get() = unitsResult

    /**
     * Each list is re-emitted as a fresh mutable copy.
     */
    val measureSelectionLive: LiveData<MutableList<FiixUnitsOfMeasure>> = measureSelection.map { it.toMutableList() }

    fun serializeUnits(units: FiixUnitsOfMeasure?) = unitsToReading(units)

    fun selectUser(userId: String) = setUserId(userId)

    /** Forgets the units shown, before the units of another reading are loaded. */
    fun resetUnits() {
        // Uses setValue, so it must run on the main thread.
        unitsResult.value = null
        unitsEditable = true
    }

    /** Whether the units field is still to be wired to the form (once a load). */
    fun isUnitsEnabled() = unitsEditable

    fun setUnitsEditable(editable: Boolean) {
        unitsEditable = editable
    }

    /**
     * Stores the task, a new one (no local id yet) as created and an existing one as modified, and
     * asks for its single sync.
     */
    fun save() {
        getBgScope().launch {
            val saved = runCatching {
                // No local id means the task was never stored, so it is added as CREATED.
                if (task.id == null) {
                    task.syncState = SyncState.CREATED
                    interactor.addTask(task)
                } else {
                    // Only SYNCED moves to MODIFIED; a CREATED task stays CREATED.
                    if (task.syncState == SyncState.SYNCED) task.syncState = SyncState.MODIFIED
                    interactor.updateTask(task)
                }
            }
            // Any exception from add or update is caught by runCatching and posted as
            // SAVE_CHANGES_FAILED.
            saveResultLive.postValue(if (saved.isSuccess) SaveResult.SAVE_CHANGES_SUCCESS else SaveResult.SAVE_CHANGES_FAILED)
        }
    }
}
