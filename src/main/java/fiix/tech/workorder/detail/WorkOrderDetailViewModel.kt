/*
 * Backs a work order detail screen. The chosen work order id, site id and asset id are held in
 * LiveData, and LiveData chains reload the work order, its parts, assets and tasks whenever those
 * ids change. Each loaded work order goes into workOrderStatusDetails, and each new distinct value
 * rebuilds the overview state flow the screen renders, with status choices, requester details and
 * asset rows. Status, notes and description edits stay in fields and in the overview state until
 * the matching save or confirm call writes them through the interactors. The interactors'
 * dataSourceType is shared, switched state: loads set it first, and refreshes and fallbacks change
 * it and then set it back.
 */
package fiix.tech.workorder.detail

import access.AccessControl
import app.analytics.AnalyticsTracker
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.workorder3.WorkorderAssetItem
import assignee.AssigneeType
import assetlist.ChipItemUiState
import assetlist.ESignatureLabels
import assetlist.SignatureUiState
import details.WoDetailsInteractor
import dispatch.AuthSession
import dispatch.CoroutineDispatchers
import app.workorder6.WoEditModelManagerV5
import app.workorder6.WoEditModelManagerV6
import app.workorder6.WorkOrderManager
import entity.EntityState
import app.binding3.BooleanSource
import fiix.featureflag.core.FeatureFlag
import fiix.storage.asset.FiixAsset
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.lookup.FiixWorkorderStatus
import fiix.storage.people.FiixSiteParticipant
import fiix.storage.task.FiixTask
import fiix.storage.workorder.FiixWorkorder
import fiix.storage.workorder.FiixWorkorderAsset
import fiix.tech.data.helper.DataSourceType
import fiix.tech.data.interactor.AssetInteractor
import fiix.tech.data.interactor.ParticipantInteractor
import fiix.tech.data.interactor.TaskInteractor
import fiix.tech.data.interactor.WOPartInteractor
import fiix.tech.data.interactor.WorkOrderAssetInteractor
import fiix.tech.data.interactor.WorkOrderInteractor
import fiix.tech.data.interactor.WorkOrderStatusInteractor
import fiix.tech.network.model.dto.WorkOrderDto
import fiix.tech.network.model.mapper.extensions.mapToWorkOrder
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import fiix.tech.network.util.NetworkUtil
import fiix.tech.workorder.edit.PriorityColor
import format.DecimalFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import livedata.LiveDataUtils
import model.StatusControl
import model.WorkOrderAssetIds
import model.WorkOrderType
import app.workorder.detail.RequesterDetailsUiState
import app.workorder.detail.WODetailOverviewUiState
import wb.PullRefreshUiState
import requester.RequesterLabels
import app.resources2.StringIds
import app.ui.compose.StatusUiState
import fiix.ext.StringExt
import text.UiText

/**
 * Loads, refreshes and status changes run on viewModelScope, while saveDescription and
 * saveCompletionNotes use the separate scope below. The dispatchersProvider default is an
 * AuthSession, whose io() dispatcher runs the background reads and writes; fetchWorkOrder is the
 * exception and takes its own dispatchers argument. editModelManagerV5 and editModelManagerV6 are
 * read only once, to pick workOrderManager.
 */
class WorkOrderDetailViewModel(
    application: Application,
    private val assetInteractor: AssetInteractor,
    private val workOrderAssetInteractor: WorkOrderAssetInteractor,
    private val workOrderPartInteractor: WOPartInteractor,
    private val taskInteractor: TaskInteractor,
    private val workOrderInteractor: WorkOrderInteractor,
    private val workOrderStatusInteractor: WorkOrderStatusInteractor,
    private val woDetailsInteractor: WoDetailsInteractor,
    private val participantInteractor: ParticipantInteractor,
    private val dispatchersProvider: CoroutineDispatchers =
        AuthSession(),
    editModelManagerV5: WoEditModelManagerV5,
    editModelManagerV6: WoEditModelManagerV6,
    fiixPrefs: TenantSettingsStore
) : AndroidViewModel(application) {

    private val prefs = fiixPrefs
    /**
     * Read-only flag per tab. Only updateWorkOrderMaps fills it, and only while the V6WorkOrders
     * flag is on; with the flag off the map stays empty.
     */
    val workOrderMaps = HashMap<WorkOrderDetailPager.Tab, Boolean>()
    /**
     * Parent of scope. Because it is a SupervisorJob, one failed save does not cancel the other
     * coroutines in scope.
     */
    private val supervisorJob = SupervisorJob()

    // Separate from viewModelScope; not cancelled in onCleared
    private var scope = CoroutineScope(Dispatchers.Main + supervisorJob)

    /**
     * Chosen once at construction, so a later change of the V6WorkOrders flag does not switch the
     * manager that updateAssignee uses.
     */
    private val workOrderManager: WorkOrderManager = if (AccessControl.isEnabled(FeatureFlag.V6WorkOrders)) {
        editModelManagerV6
    } else {
        editModelManagerV5
    }

    /**
     * Going by the code, canEditWorkOrderLive and canEditTaskLive hold read-only flags.
     * setCanEditWorkOrder posts its readOnly argument here, and the checks below treat false as
     * permission to edit. Both start at false.
     */
    private val canEditWorkOrderLive = MutableLiveData<Boolean>(false)
    private val canEditTaskLive = MutableLiveData<Boolean>(false)
    val canEditWorkOrder: LiveData<Boolean> = canEditWorkOrderLive
    val canEditTask: LiveData<Boolean> = canEditTaskLive
    private val canCreateTaskLive = MutableLiveData<Boolean>(false)
    val canCreateTask: MutableLiveData<Boolean> = canCreateTaskLive
    /**
     * Posted true when a load succeeds but finds no work order. refreshWorkOrder also sets it
     * unless isLocalOnly is true, and clearInvalidOrder resets it.
     */
    private val workOrderNotFoundLive = MutableLiveData<Boolean>(false)
    val workOrderNotFound: LiveData<Boolean> = workOrderNotFoundLive
    private val canEditSummaryLive = MutableLiveData<Boolean>(false)
    val canEditSummary: MutableLiveData<Boolean> = canEditSummaryLive

    /**
     * originalStatus is the stored status that each updateOverview captures and cancelStatusChange
     * restores. selectedStatus is the user's pick, and it overrides the stored status in the
     * overview until it is reset. lastStatusRemoteId keeps the status id of a close that is
     * waiting on the dialog.
     */
    private var originalStatus = StatusUiState()
    private var selectedStatus = StatusUiState()
    private var lastStatusRemoteId: String = ""

    /**
     * These three ids drive the LiveData chains below. Setting currentWorkOrderId reloads the work
     * order, parts, asset ids, tasks and the asset timestamp source.
     */
    private val currentWorkOrderId = MutableLiveData<String>()
    private val selectedSiteId = MutableLiveData<String?>()
    private val selectedAssetIdLive = MutableLiveData<String?>()

    /**
     * Each new work order id subscribes to the asset state timestamp again. As a result,
     * assetsLive below reloads both on an id change and whenever the timestamp emits.
     */
    private val stateTimestampLive =
        currentWorkOrderId.switchMap { _ ->
            assetInteractor.getStateTimeStamp()
        }

    /**
     * Written only with postValue from IO coroutines. workOrderLive is this same object typed as
     * LiveData, which init casts back to add its sources.
     */
    val workOrderStatusDetails = MediatorLiveData<FiixWorkorder?>()

    @JvmField
    val workOrderLive: LiveData<FiixWorkorder?> = workOrderStatusDetails

    /**
     * Reloads the parts each time the work order id changes; getWorkOrderParts runs the same query
     * for an id passed in.
     */
    var partsLive =
        currentWorkOrderId.switchMap { id ->
            workOrderPartInteractor.getWorkOrderPartsByWorkOrderId(
                id
            )
        }

    /**
     * The id is read from currentWorkOrderId.value at the moment the timestamp emits, and it is
     * passed along with the EntityState.DELETED and DRAFT arguments.
     */
    val assetsLive =
        stateTimestampLive.switchMap { _: Any? ->
            workOrderAssetInteractor.loadWorkOrderAssets(
                currentWorkOrderId.value,
                EntityState.DELETED,
                EntityState.DRAFT
            )
        }

    @JvmField
    val assetIdsLive = currentWorkOrderId.switchMap {
        workOrderAssetInteractor.loadWorkOrderAssetIdListWithAssetId(
            it
        )
    }

    /**
     * Recomputed only when the site id changes. A null site id goes through orEmpty(), and false
     * is passed as the setting's default.
     */
    val canViewAssets = selectedSiteId.map { siteId ->
        prefs.getSiteSetting("fiix_site_allowWorkOrderPartsView_", siteId.orEmpty(), false)
    }

    /**
     * Stays -1 until updateOverview finds the details and tasks synced. After that it keeps the
     * last computed value, so an unsynced reload shows the previous effort.
     */
    private var effortApplied = -1L

    /**
     * True only when all three hold: the CanEditWorkOrder flag is on for the site (with true given
     * as the default), the site setting allows parts to be added, and the work order is not
     * read-only. The read-only value is read only when the site id changes. Setting read-only
     * later does not recompute this until setSiteId runs again.
     */
    val canEditTasksLive = selectedSiteId.map { siteId ->
        AccessControl.isEnabledFor(
            FeatureFlag.CanEditWorkOrder,
            siteId,
            true
        ) && prefs.getSiteSetting(
            "fiix_site_allowWorkOrderPartsAdd_",
            siteId.orEmpty(),
            false
        ) && canEditWorkOrder.value == false
    }

    /**
     * Follows the same rule as canEditTasksLive, but with the parts-edit site setting.
     */
    val canEditParts = selectedSiteId.map { siteId ->
        AccessControl.isEnabledFor(
            FeatureFlag.CanEditWorkOrder,
            siteId,
            true
        ) && prefs.getSiteSetting(
            "fiix_site_allowWorkOrderPartsEdit_",
            siteId.orEmpty(),
            false
        ) && canEditWorkOrder.value == false
    }

    /**
     * fetchedWorkOrderLive carries what fetchWorkOrder fetched and fetchErrorLive carries its
     * failure; each post wraps the value in a new BooleanSource.
     */
    private val fetchedWorkOrderLive = MutableLiveData<BooleanSource>()
    val fetchedWorkOrder: LiveData<BooleanSource> = fetchedWorkOrderLive
    private val fetchErrorLive = MutableLiveData<BooleanSource>()
    val fetchError: LiveData<BooleanSource> = fetchErrorLive

    /**
     * Holds the single state of the overview. Every change goes through update { copy(...) }, so
     * fields a copy does not name keep their values.
     */
    private val _overviewState =
        MutableStateFlow(WODetailOverviewUiState())
    private val overviewFlow: StateFlow<WODetailOverviewUiState> = _overviewState

    /**
     * Holds the pull-to-refresh flags. refreshWorkOrder raises isRefreshing and clears
     * isRefreshFailed, and the getWorkOrder callbacks lower or set them.
     */
    private val _pullRefreshState = MutableStateFlow(PullRefreshUiState())

    var assetFilter = AssetFilter.ALL_ASSET

    /**
     * Kept in a field so the same listener instance registered in init can be unregistered in
     * onCleared.
     */
    private val preferenceListener =
        SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
            onPreferenceChanged(preferences, key)
        }

    /**
     * When true, refreshWorkOrder leaves workOrderNotFound unchanged after a refresh.
     */
    var isLocalOnly = false
    private var isRequesterExpanded = false
    private var pendingStatusControl: StatusControl? = null
    var currentSiteName: String? = null
    /**
     * When true, applyDataSourceType points all five interactors at IN_MEMORY before each load.
     */
    var isInMemoryMode = false
    /**
     * Newest task modified time from the last time the all-tasks-completed dialog was shown; null
     * until the dialog first appears.
     */
    private var lastTaskModified: Long? = null
    var pendingSiteId: String? = null
    var currentAssignee: String? = null
    var currentAssetName: String? = null
    var currentSignature: String? = null
    /**
     * notesChanged and descriptionChanged mark unsaved edits. The update methods set them, and
     * only the save coroutines clear them.
     */
    private var notesChanged = false
    private var descriptionChanged = false
    /**
     * While true, onPreferenceChanged ignores preference changes, so the access flags stay as they
     * were during an edit.
     */
    private var isUserEditing = false
    /**
     * Mirrors the argument of the last setCanEditWorkOrder call. updateOverview,
     * checkAllTasksCompleted, updateSignature and setShowCustomFields read it synchronously.
     */
    var isReadOnly = false
        private set
    /**
     * Set by refreshWorkOrder when a locally modified work order is pushed with syncWorkOrder.
     */
    private var isWorkOrderSyncing = false

    val pullRefreshState: StateFlow<PullRefreshUiState>
        get() = _pullRefreshState

    val selectedAssetId: LiveData<String?>
        get() = selectedAssetIdLive

    val workOrderId: LiveData<String>
        get() = currentWorkOrderId

    /**
     * Until an id is set, every interactor reads the database. The work order interactor reads
     * through the server only while the network is active.
     */
    init {
        val type = DataSourceType.DATABASE
        assetInteractor.dataSourceType = type
        workOrderAssetInteractor.dataSourceType = type
        workOrderPartInteractor.dataSourceType = type
        taskInteractor.dataSourceType = type
        if (NetworkUtil.checkNetworkActive(application)) {
            workOrderInteractor.dataSourceType = DataSourceType.API_DATABASE
        } else {
            workOrderInteractor.dataSourceType = type
        }
        isWorkOrderSyncing = false
        (workOrderLive as MediatorLiveData<FiixWorkorder?>).addSource(currentWorkOrderId) { workOrderId ->
            viewModelScope.launch(dispatchersProvider.io()) {
                // Resets every interactor's source to DATABASE or IN_MEMORY, so the API_DATABASE
                // choice made above is replaced before this load runs.
                applyDataSourceType()
                // A failed read falls back to the local database. The result, which may be null,
                // replaces the screen's work order.
                val workorder = loadWorkOrderOrFallback(workOrderInteractor.loadByRemoteId(workOrderId))
                workOrderStatusDetails.postValue(workorder)
            }
        }
        // Bursts of update timestamps are collapsed to one reload after 300 ms, from the database
        // that changed (a read from the server would store the work order and change it again).
        val latestUpdated = LiveDataUtils.debounce(
            workOrderInteractor.latestUpdatedTimestampLiveData,
            300L,
            viewModelScope
        )
        // Also reloads by the current id when stored work orders change; an unset id is passed
        // through orEmpty().
        workOrderLive.addSource(latestUpdated) {
            viewModelScope.launch(dispatchersProvider.io()) {
                applyDataSourceType()
                val workorder = loadWorkOrderOrFallback(
                    workOrderInteractor.loadByRemoteId(currentWorkOrderId.value.orEmpty())
                )
                workOrderStatusDetails.postValue(workorder)
            }
        }
        // Rebuilds the overview for each new, non-equal work order. A null work order leaves the
        // last overview in place.
        viewModelScope.launch(dispatchersProvider.io()) {
            workOrderLive.distinctUntilChanged().asFlow().collectLatest { workorder ->
                if (workorder != null) {
                    updateOverview(workorder)
                }
            }
        }

        // Rebuilds the asset rows whenever assetsLive emits a new list.
        viewModelScope.launch(dispatchersProvider.io()) {
            assetsLive.asFlow().collectLatest { assets ->
                updateAssetItems(assets)
            }
        }
        // All read-only flags are still false at this point, so with V6WorkOrders on, every tab
        // starts as editable in workOrderMaps.
        updateWorkOrderMaps()
        fiixPrefs.registerPreferenceListener(preferenceListener)
    }

    override fun onCleared() {
        super.onCleared()
        prefs.unregisterPreferenceListener(preferenceListener)
    }

    /**
     * dataSourceType is shared, mutable state on the interactors. refreshWorkOrder,
     * loadWorkOrderOrFallback and hasLocalWorkOrder also set it, so whichever wrote last decides
     * where the next read goes.
     */
    private fun applyDataSourceType() {
        if (isInMemoryMode) {
            val type = DataSourceType.IN_MEMORY
            assetInteractor.dataSourceType = type
            workOrderAssetInteractor.dataSourceType = type
            workOrderPartInteractor.dataSourceType = type
            taskInteractor.dataSourceType = type
            workOrderInteractor.dataSourceType = type
        } else {
            val type = DataSourceType.DATABASE
            assetInteractor.dataSourceType = type
            workOrderAssetInteractor.dataSourceType = type
            workOrderPartInteractor.dataSourceType = type
            taskInteractor.dataSourceType = type
            workOrderInteractor.dataSourceType = type
        }
    }

    private fun loadAssets(workOrderId: String): List<FiixAsset> {
        return workOrderAssetInteractor.loadAssetsFromWorkOrderId(workOrderId)
    }

    /**
     * Builds the overview from one work order. It formats dates, picks the status and the status
     * list from access flags, builds requester details and merges in unsaved user edits. It runs
     * on the IO dispatcher from the collector in init, so its database reads happen there.
     */
    private fun updateOverview(workorder: FiixWorkorder) {
        // A missing suggested date stays null in the state.
        val startDate = workorder.suggestedStartDate?.let {
            DecimalFormatter.formatDate(getApplication(), it.toLong())
        }
        val completionDate = workorder.suggestedCompletionDate?.let {
            DecimalFormatter.formatDate(getApplication(), it.toLong())
        }
        var requesterDetails: RequesterDetailsUiState? = null
        val context: Context = getApplication()
        val description = StringExt.orDefault(workorder.description, context.getString(StringIds.empty_value))
        // Effort is recomputed only when details and tasks are synced; otherwise the previous
        // value, or -1 at first, is formatted.
        if (workOrderInteractor.isDetailsAndTasksSynced()) {
            effortApplied = taskInteractor.getEffortAppliedForWorkOrder(workorder.remoteId)
        }
        val effortAppliedText = getApplication<Application>().getString(
            StringIds.effort_applied_format,
            DecimalFormatter.formatDuration(effortApplied)
        )
        val priorityColor = PriorityColor.getColor(workorder, getApplication())
        // The priority name falls back to the empty-value string, and the trailing ?: "" covers a
        // null from orDefault.
        val priorityName = StringExt.orDefault(
            workorder.priorityName,
            getApplication<Application>().getString(StringIds.empty_value)
        ) ?: ""
        val priorityChip = ChipItemUiState(text = priorityName, color = Color(priorityColor))
        // Under state-based access, the status can change when the site allows reopening or the
        // work order is not closed. Without it, the status can change whenever the work order is
        // not read-only. For example, a CLOSED work order on a site without ReOpenWO gets
        // isStatusEnabled false.
        val canChangeStatus = if (AccessControl.isEnabled(FeatureFlag.StateBasedAccessControl)) {
            AccessControl.isEnabledFor(FeatureFlag.ReOpenWO, selectedSiteId.value) ||
                workorder.statusControl != StatusControl.CLOSED
        } else {
            canEditWorkOrderLive.value == false
        }
        // Under state-based access, a site without CloseWO gets every status except the CLOSED
        // ones, so the status list holds no close.
        val statuses: List<FiixWorkorderStatus> =
            if (AccessControl.isEnabled(FeatureFlag.StateBasedAccessControl)) {
                if (AccessControl.isEnabledFor(FeatureFlag.CloseWO, selectedSiteId.value)) {
                    loadStatuses()
                } else {
                    loadStatuses().filter { it.statusControl != StatusControl.CLOSED }
                }
            } else {
                loadStatuses()
            }
        // Requester details are built only for non-V6 work orders with a non-blank requester name.
        // Otherwise requesterDetails stays null, and the copy below clears any earlier details.
        if (!AccessControl.isEnabled(FeatureFlag.V6WorkOrders)) {
            val requesterName = workorder.requesterName
            if (!requesterName.isNullOrBlank()) {
                val requestedDate = DecimalFormatter.formatDateTime(getApplication(), workorder.requestedDate)
                val labels = RequesterLabels(
                    UiText.StringResource(StringIds.requester_title),
                    UiText.StringResource(StringIds.requester_name_label),
                    UiText.StringResource(StringIds.requester_email_label),
                    UiText.StringResource(StringIds.requester_phone_label),
                    UiText.StringResource(StringIds.requester_date_label),
                    UiText.StringResource(StringIds.requester_show_more),
                    UiText.StringResource(StringIds.requester_show_less)
                )
                requesterDetails = RequesterDetailsUiState(
                    labels,
                    workorder.requesterName ?: "",
                    workorder.requesterEmail ?: "",
                    workorder.requesterPhone ?: "",
                    if (requestedDate.isNullOrBlank()) {
                        // A blank formatted request date is replaced by the empty-value string.
                        getApplication<Application>().getString(StringIds.empty_value)
                    } else {
                        requestedDate
                    },
                    isRequesterExpanded
                )
            }
        }
        // update may run its lambda again if another writer changes the state at the same moment.
        // updateOriginalStatus inside it then sets the same field again from the same work order.
        _overviewState.update { state ->
            updateOriginalStatus(workorder)
            val isV6 = AccessControl.isEnabled(FeatureFlag.V6WorkOrders)
            // Without V6WorkOrders the assignee is never editable here, and the suggested date
            // always is.
            val canEditAssignee = if (isV6) {
                AccessControl.isEnabledFor(FeatureFlag.CanEditWorkOrderAssignedUser, selectedSiteId.value)
            } else {
                false
            }
            val canEditSuggestedDate = if (isV6) {
                AccessControl.isEnabledFor(FeatureFlag.CanEditWorkOrderSuggestedDate, selectedSiteId.value)
            } else {
                true
            }
            // A status picked by the user but not yet saved wins over the stored one
            val statusRemoteId =
                if (selectedStatus.remoteId != workorder.statusRemoteId && selectedStatus.remoteId.isNotEmpty()) {
                    selectedStatus.remoteId
                } else {
                    workorder.statusRemoteId ?: ""
                }
            // Id, name and control are each picked on their own. Example: stored s1 "Open" and a
            // picked s2 "Closed" show s2 "Closed". Once cancelStatusChange empties the pick, s1
            // "Open" shows again.
            val statusName =
                if (selectedStatus.name != workorder.statusName && selectedStatus.name.isNotEmpty()) {
                    selectedStatus.name
                } else {
                    workorder.statusName ?: ""
                }
            // A null picked control also falls back to the stored control.
            val statusControl =
                if (selectedStatus.statusControl != workorder.statusControl && selectedStatus.statusControl != null) {
                    selectedStatus.statusControl
                } else {
                    workorder.statusControl
                }
            // The status list is sorted by name before mapping, and a null name becomes an empty
            // label.
            state.copy(
                canEditAssignee = canEditAssignee,
                canEditSuggestedDate = canEditSuggestedDate,
                isStatusEnabled = canChangeStatus,
                isEditable = !isReadOnly,
                isV6WorkOrders = isV6,
                selectedStatus = StatusUiState(statusRemoteId, statusName, statusControl),
                statuses = statuses.sortedBy { it.name }.map { status ->
                    StatusUiState(status.remoteId, status.name ?: "", status.statusControl)
                },
                suggestedStartDate = startDate,
                suggestedCompletionDate = completionDate,
                effortApplied = effortAppliedText,
                description = description,
                code = workorder.code ?: "",
                priority = priorityChip,
                maintenanceType = ChipItemUiState(name = workorder.typeLabel.orEmpty()),
                assignedUserNames = workorder.assignedUserNames ?: "",
                // Notes typed but not yet saved outlive a reload of the work order.
                completionNotes = if (notesChanged) state.completionNotes else workorder.completionNotes ?: "",
                requesterDetails = requesterDetails,
                isCompletionNotesMandatory = AccessControl.isEnabled(FeatureFlag.MandatoryCompletionNotes)
            )
        }
    }

    /**
     * Builds one row per work order asset, sorted by asset name, and joins each with the stored
     * asset of the same id to get its status. An asset not stored locally still gets a row, with a
     * null status and assetExists false. Nothing happens while no work order id is set.
     */
    private fun updateAssetItems(workOrderAssets: List<FiixWorkorderAsset>) {
        val workOrderId = currentWorkOrderId.value
        if (workOrderId != null && workOrderId.length != 0) {
            val sortedAssets = workOrderAssets.toMutableList().sortedBy { it.assetName }
            val items = ArrayList<WorkorderAssetItem>()
            val assets = loadAssets(workOrderId)
            for (workOrderAsset in sortedAssets) {
                val asset = assets.firstOrNull { it.remoteId == workOrderAsset.assetId }
                val assetStatus = asset?.assetStatus
                val assetExists = assets.any { it.remoteId == workOrderAsset.assetId }
                items.add(WorkorderAssetItem(workOrderAsset, assetStatus, assetExists))
            }
            // Null counts from the task interactor count as zero.
            val noAssetTaskCount = countTasksWithoutAsset(workOrderId) ?: 0
            val completedNoAssetTaskCount = countCompletedTasksWithoutAsset(workOrderId) ?: 0
            // Tasks without an asset are grouped under one extra item
            if (noAssetTaskCount > 0) {
                // Example: 3 tasks without an asset, 1 of them done, add a last row with id 0, the
                // no-asset name and description, taskCount 3 and completedTaskCount 1. This row
                // comes after the sorted rows and has no status.
                val noAssetItem = FiixWorkorderAsset()
                noAssetItem.id = 0L
                noAssetItem.workOrderId = workOrderId
                noAssetItem.assetName = getApplication<Application>().getString(StringIds.no_asset_name)
                noAssetItem.assetDescription = getApplication<Application>().getString(StringIds.no_asset_description)
                noAssetItem.taskCount = noAssetTaskCount
                noAssetItem.completedTaskCount = completedNoAssetTaskCount
                items.add(WorkorderAssetItem(noAssetItem, null, true))
            }
            // Replaces the whole asset list in the overview, including rows from a previous work
            // order.
            updateAssets(items)
        }
    }

    /**
     * Runs only with V6WorkOrders on and no edit in progress. The preference arguments are not
     * read. Each change re-reads the CanEditTask, CanEditWorkOrder and CanCreateTask flags for the
     * selected site, stores their negation, and then rebuilds the tab map.
     */
    private fun onPreferenceChanged(prefs: SharedPreferences, key: String?) {
        if (AccessControl.isEnabled(FeatureFlag.V6WorkOrders) && !isUserEditing) {
            setCanEditTask(
                !AccessControl.isEnabledFor(FeatureFlag.CanEditTask, canEditWorkOrderId(), true)
            )
            // Under V6, setCanEditWorkOrder leaves the task flags alone, so they are set
            // separately here.
            setCanEditWorkOrder(
                !AccessControl.isEnabledFor(FeatureFlag.CanEditWorkOrder, canEditWorkOrderId(), true)
            )
            setCanCreateTask(
                !AccessControl.isEnabledFor(FeatureFlag.CanCreateTask, canEditWorkOrderId(), true)
            )
            updateWorkOrderMaps()
        }
    }

    private fun updateAssets(items: List<WorkorderAssetItem>) {
        _overviewState.update { it.copy(assetItems = items) }
    }

    /**
     * Lists statuses with the DELETED and DRAFT arguments; updateOverview then filters and sorts
     * them.
     */
    private fun loadStatuses(): List<FiixWorkorderStatus> {
        return workOrderStatusInteractor.listAll(EntityState.DELETED, EntityState.DRAFT)
    }

    private fun loadTasks(): LiveData<List<FiixTask>> {
        return taskInteractor.listForWorkOrderId(currentWorkOrderId.value ?: "")
    }

    /**
     * Snapshot of the stored status that cancelStatusChange puts back into the overview.
     */
    private fun updateOriginalStatus(workorder: FiixWorkorder) {
        originalStatus = StatusUiState(
            workorder.statusRemoteId ?: "",
            workorder.statusName ?: "",
            workorder.statusControl
        )
    }

    // On a failed load, reads the work order from the local database instead
    private suspend fun loadWorkOrderOrFallback(result: Result<FiixWorkorder?>): FiixWorkorder? {
        // On success the not-found flag follows the result: a null work order posts true and a
        // found one posts false.
        if (result.isSuccess) {
            val workorder = result.getOrNull()
            workOrderNotFoundLive.postValue(workorder == null)
            return workorder
        }
        // On failure, the interactor switches from API_DATABASE to DATABASE for one read of the
        // current id, then goes back to its previous type. The not-found flag is left as it was,
        // and a failed second read gives null.
        val dataSourceType = workOrderInteractor.dataSourceType
        if (dataSourceType == DataSourceType.API_DATABASE) {
            workOrderInteractor.dataSourceType = DataSourceType.DATABASE
        }
        val fallback = workOrderInteractor.loadByRemoteId(currentWorkOrderId.value ?: "")
        workOrderInteractor.dataSourceType = dataSourceType
        return fallback.getOrNull()
    }

    /**
     * Under V6, the tasks tab follows the task read-only flag and every other listed tab follows
     * the work order flag. An unset flag counts as false, meaning editable.
     */
    private fun updateWorkOrderMaps() {
        if (AccessControl.isEnabled(FeatureFlag.V6WorkOrders)) {
            workOrderMaps[WorkOrderDetailPager.Tab.DETAIL] = canEditWorkOrder.value ?: false
            workOrderMaps[WorkOrderDetailPager.Tab.TASKS] = canEditTask.value ?: false
            workOrderMaps[WorkOrderDetailPager.Tab.PART] = canEditWorkOrder.value ?: false
            workOrderMaps[WorkOrderDetailPager.Tab.MISC_COST] = canEditWorkOrder.value ?: false
            workOrderMaps[WorkOrderDetailPager.Tab.BUSINESS] = canEditWorkOrder.value ?: false
            workOrderMaps[WorkOrderDetailPager.Tab.FILES] = canEditWorkOrder.value ?: false
        }
    }

    /**
     * Uses the notes typed into the overview, not those stored on the work order. Every branch
     * copies the selectedStatus field into the state.
     */
    private fun updateCloseDialog(statusControl: StatusControl?) {
        val notes: CharSequence? = overviewFlow.value.completionNotes
        val notesEmpty = notes == null || notes.length == 0
        val hasNotes = !notesEmpty
        val mandatory = AccessControl.isEnabled(FeatureFlag.MandatoryCompletionNotes)
        val stateBasedAccess = FeatureFlag.StateBasedAccessControl
        // Under state-based access a close always shows the dialog, and mandatory notes decide
        // whether it can be confirmed. Example: mandatory notes with none typed gives required
        // true and canConfirmClose false. With mandatory notes off, canConfirmClose is true even
        // when the notes are empty.
        if (AccessControl.isEnabled(stateBasedAccess) && statusControl == StatusControl.CLOSED) {
            _overviewState.update {
                it.copy(
                    selectedStatus = selectedStatus,
                    showCloseDialog = true,
                    isCompletionNotesMandatory = mandatory,
                    isCompletionNotesRequired = mandatory && !hasNotes,
                    canConfirmClose = !mandatory || hasNotes,
                    hasCompletionNotes = !mandatory || hasNotes
                )
            }
        } else if (!AccessControl.isEnabled(stateBasedAccess) && statusControl == StatusControl.CLOSED && mandatory) {
            // Without state-based access, a close with mandatory notes shows the dialog only when
            // the notes are empty. In this case canConfirmClose is always false.
            _overviewState.update {
                it.copy(
                    selectedStatus = selectedStatus,
                    showCloseDialog = notesEmpty,
                    isCompletionNotesMandatory = mandatory,
                    isCompletionNotesRequired = notesEmpty,
                    canConfirmClose = false,
                    hasCompletionNotes = hasNotes
                )
            }
        } else {
            // Any other status, or a close without state-based access and mandatory notes, hides
            // the dialog.
            _overviewState.update {
                it.copy(
                    selectedStatus = selectedStatus,
                    showCloseDialog = false,
                    isCompletionNotesMandatory = false
                )
            }
        }
    }

    private fun countCompletedTasksWithoutAsset(workOrderId: String?): Int? {
        return taskInteractor.getNumberOfCompletedTasksWithoutAssets(workOrderId)
    }

    private fun countTasksWithoutAsset(workOrderId: String?): Int? {
        return taskInteractor.countTasksForWorkOrderWithNoAsset(workOrderId ?: "")
    }

    /**
     * Clearing both title and message removes the dialog that checkAllTasksCompleted set.
     */
    fun dismissDialog() {
        _overviewState.update { it.copy(dialogTitle = null, dialogMessage = null) }
    }

    fun setShowStatusPicker(show: Boolean) {
        _overviewState.update { it.copy(showStatusPicker = show) }
    }

    /**
     * A work order with local changes is read from the database and pushed with syncWorkOrder; an
     * unchanged one is read through the server. Nothing happens while no id is set.
     */
    fun refreshWorkOrder() {
        currentWorkOrderId.value?.let {
            if (workOrderInteractor.isWorkOrderModified(it)) {
                workOrderInteractor.dataSourceType = DataSourceType.DATABASE
                isWorkOrderSyncing = true
                workOrderInteractor.syncWorkOrder()
            } else {
                workOrderInteractor.dataSourceType = DataSourceType.API_DATABASE
            }
            // The refreshing flag goes up before the read. The success and failure callbacks
            // passed to getWorkOrder then lower it or mark the refresh failed.
            _pullRefreshState.update { state -> state.copy(isRefreshing = true, isRefreshFailed = false) }
            viewModelScope.launch(dispatchersProvider.io()) {
                val workorder = workOrderInteractor.getWorkOrder(
                    it,
                    { setRefreshing(false) },
                    { setRefreshFailed(true) }
                )
                workOrderStatusDetails.postValue(workorder)
                if (workorder != null) {
                    // The loaded status replaces the user's pick, so a refresh drops an unsaved
                    // pick.
                    selectedStatus = StatusUiState(
                        workorder.statusRemoteId ?: "",
                        workorder.statusName ?: "",
                        workorder.statusControl
                    )
                }
                // For local-only work orders, a missing result is not reported as not found.
                if (!isLocalOnly) {
                    workOrderNotFoundLive.postValue(workorder == null)
                }
            }
        }
    }

    /**
     * The id is read when the coroutine runs; with no id, nothing is deleted.
     */
    fun deleteWorkOrderDetail() {
        viewModelScope.launch(dispatchersProvider.io()) {
            val workOrderId = currentWorkOrderId.value
            if (workOrderId != null) {
                workOrderInteractor.deleteWorkOrderDetail(workOrderId)
            }
        }
    }

    /**
     * Runs on the given dispatchers, not the constructor's. A failure that is not a HughException
     * is wrapped as one with NetworkError.UNKNOWN and the original message, so observers get a
     * single error type. A success, even a null work order, is saved first and then posted.
     */
    fun fetchWorkOrder(woId: String, dispatchers: CoroutineDispatchers = AuthSession()) {
        viewModelScope.launch(dispatchers.io()) {
            val result = woDetailsInteractor.fetchWorkOrder(woId)
            val error = result.exceptionOrNull()
            if (error != null) {
                fetchErrorLive.postValue(
                    if (error is HughException) {
                        BooleanSource(error)
                    } else {
                        BooleanSource(HughException(NetworkError.UNKNOWN, error.message))
                    }
                )
                // On error nothing is saved and fetchedWorkOrder is not posted.
                return@launch
            }
            val workorder: FiixWorkorder? = result.getOrNull()
            woDetailsInteractor.saveWorkOrder(workorder)
            fetchedWorkOrderLive.postValue(BooleanSource(workorder))
        }
    }

    /**
     * Puts the stored status back into the overview, sets isStatusEnabled and isEditable to true
     * and hides the close dialog. It then empties the pick, so the next updateOverview also shows
     * the stored status.
     */
    fun cancelStatusChange() {
        _overviewState.update {
            it.copy(
                isStatusEnabled = true,
                isEditable = true,
                selectedStatus = StatusUiState(
                    originalStatus.remoteId,
                    originalStatus.name,
                    originalStatus.statusControl
                ),
                showCloseDialog = false
            )
        }
        selectedStatus = StatusUiState("", "", null)
    }

    fun checkAllTasksCompleted() {
        // Returns at once while no work order is loaded.
        val workorder = workOrderLive.value ?: return
        // The dialog is shown again only when the newest task modified time differs from the last
        // one shown. Example: previous 100 and newest 100 means no dialog, while newest 120 shows
        // it again. The tasks come from the task list, or from the ones the screen set, so a null
        // time is recorded only when there are none.
        val lastModified = (tasksList.value ?: tasks).maxByOrNull { it.modified }?.modified
        // Example: taskCount 4 with completedTaskCount 4 on an ACTIVE work order qualifies, while
        // 0 tasks, 3 of 4 done, or any other status does not. A read-only work order never gets
        // the dialog, and lastTaskModified is recorded only when the dialog is shown.
        if (workorder.taskCount > 0 &&
            workorder.taskCount == workorder.completedTaskCount &&
            StatusControl.ACTIVE == workorder.statusControl
        ) {
            val previous = lastTaskModified
            if ((previous == null || lastModified != previous) && !isReadOnly) {
                _overviewState.update {
                    it.copy(
                        dialogTitle = StringIds.all_tasks_completed_title,
                        dialogMessage = StringIds.all_tasks_completed_message
                    )
                }
                lastTaskModified = lastModified
            }
        }
    }

    /**
     * Each save writes only when its field changed, and both run on the separate scope. After
     * launching them, a single sync of type UPDATE_WORK_ORDER is requested.
     */
    fun saveChanges() {
        saveDescription()
        saveCompletionNotes()
        Sync2.singleSync(getApplication(), SingleSyncType.UPDATE_WORK_ORDER)
    }

    /**
     * Completes a close that updateStatus held back. The pending control and lastStatusRemoteId
     * are sent again with isConfirmed true, which skips the dialog checks and saves the status.
     * Without a pending close, only the state changes. Either way, the overview then disables
     * status and editing and hides the dialog.
     */
    fun confirmStatusChange() {
        val statusControl = pendingStatusControl
        if (statusControl != null) {
            updateStatus(statusControl, lastStatusRemoteId, true)
        }
        _overviewState.update {
            it.copy(isStatusEnabled = false, isEditable = false, showCloseDialog = false)
        }
    }

    /**
     * Blocks the calling thread until the database read on the IO dispatcher finishes. The
     * interactor is forced to DATABASE for that read and set back to its previous type after the
     * await.
     */
    fun hasLocalWorkOrder(): Boolean = runBlocking {
        val dataSourceType = workOrderInteractor.dataSourceType
        val workorder = viewModelScope.async(dispatchersProvider.io()) {
            workOrderInteractor.dataSourceType = DataSourceType.DATABASE
            workOrderInteractor.loadByRemoteId(currentWorkOrderId.value.orEmpty()).getOrNull()
        }.await()
        workOrderInteractor.dataSourceType = dataSourceType
        workorder != null
    }

    /**
     * Uses setValue, so it must be called on the main thread, as must every other setter here that
     * assigns .value.
     */
    fun setCanCreateTask(canCreateTask: Boolean) {
        canCreateTaskLive.value = canCreateTask
    }

    fun setUserEditing(editing: Boolean) {
        isUserEditing = editing
    }

    /**
     * readOnly is stored in isReadOnly at once and posted to canEditWorkOrderLive. Without
     * V6WorkOrders, the task and create-task flags follow the same value.
     */
    fun setCanEditWorkOrder(readOnly: Boolean) {
        this.isReadOnly = readOnly
        canEditWorkOrderLive.postValue(readOnly)
        if (!AccessControl.isEnabled(FeatureFlag.V6WorkOrders)) {
            canEditTaskLive.postValue(readOnly)
            canCreateTaskLive.postValue(readOnly)
        }
    }

    fun setSelectedAssetId(assetId: String?) {
        selectedAssetIdLive.value = assetId
    }

    /**
     * Drives the site-based LiveData: canViewAssets, canEditTasksLive and canEditParts.
     */
    fun setSiteId(siteId: String) {
        selectedSiteId.value = siteId
    }

    fun setCanEditTask(canEditTask: Boolean) {
        canEditTaskLive.value = canEditTask
    }

    /**
     * Setting the id starts the load chain for the work order, its parts, asset ids, tasks and
     * asset timestamp.
     */
    fun setWorkOrderId(workOrderId: String) {
        currentWorkOrderId.value = workOrderId
    }

    /**
     * Read at the next updateOverview, which copies it into the requester details.
     */
    fun setRequesterExpanded(expanded: Boolean) {
        isRequesterExpanded = expanded
    }

    /**
     * Returns the selected site id, which onPreferenceChanged passes to the site-level access
     * checks.
     */
    fun canEditWorkOrderId(): String? {
        return selectedSiteId.value
    }

    /**
     * Builds signature state only when three things hold: the work order is not read-only, the
     * e-signature setting is on, and the loaded work order requires a signature. Otherwise it sets
     * null and removes any earlier signature state. The signed value is true when the stored
     * signature is non-empty, and signatureText is passed through as given.
     */
    fun updateSignature(signatureText: String?) {
        val workorder = workOrderLive.value
        val application: Application = getApplication()
        var signature: SignatureUiState? = null
        val signedDate = DecimalFormatter.formatDateTime(application, workorder?.signatureDate)
        if (!isReadOnly && prefs.getBooleanSetting("fiix_eSignaturesEnabled") &&
            workorder != null && workorder.isSignatureRequired
        ) {
            signature = SignatureUiState(
                ESignatureLabels(
                    UiText.StringResource(StringIds.signature_title),
                    UiText.StringResource(StringIds.signature_sign),
                    UiText.StringResource(StringIds.signature_signed_by),
                    UiText.StringResource(StringIds.signature_signed_on)
                ),
                !workorder.signature.isNullOrEmpty(),
                workorder.signedBy,
                signedDate,
                signatureText
            )
        }
        _overviewState.update { it.copy(signature = signature) }
    }

    fun loadParticipant(remoteId: String?): FiixSiteParticipant? {
        return participantInteractor.loadUserByRemoteId(remoteId)
    }

    fun loadParticipants(participantIds: List<String>): List<FiixSiteParticipant> = participantInteractor.loadUserDetails(participantIds)

    fun getWorkOrderParts(workOrderId: String) =
        workOrderPartInteractor.getWorkOrderPartsByWorkOrderId(workOrderId)

    /**
     * isCompletionNotesRequired comes down to mandatory notes with empty text, with or without
     * state-based access, and canConfirmClose can be true only under state-based access. Example:
     * with both flags on, "" gives required true and canConfirmClose false, while "Done" gives
     * required false and canConfirmClose true.
     */
    fun updateCompletionNotes(updatedNotes: String) {
        _overviewState.update {
            val stateBasedAccess = FeatureFlag.StateBasedAccessControl
            it.copy(
                completionNotes = updatedNotes,
                isCompletionNotesRequired = AccessControl.isEnabled(stateBasedAccess) &&
                    AccessControl.isEnabled(FeatureFlag.MandatoryCompletionNotes) && updatedNotes.length == 0 ||
                    AccessControl.isEnabled(FeatureFlag.MandatoryCompletionNotes) &&
                    !AccessControl.isEnabled(stateBasedAccess) && updatedNotes.length == 0,
                canConfirmClose = AccessControl.isEnabled(stateBasedAccess) &&
                    (!AccessControl.isEnabled(FeatureFlag.MandatoryCompletionNotes) || updatedNotes.length > 0),
                hasCompletionNotes = updatedNotes.length > 0
            )
        }
        // From here on, updateOverview keeps the typed notes over reloaded ones, and
        // saveCompletionNotes writes them.
        notesChanged = true
        // The notes are also written into the live work order object.
        workOrderLive.value?.completionNotes = updatedNotes
    }

    /**
     * Null while no work order is loaded.
     */
    fun getStatusControl(): StatusControl? {
        return workOrderLive.value?.statusControl
    }

    /**
     * The new text is also set on the live work order object, which is where saveDescription reads
     * it from.
     */
    fun updateDescription(updatedDescription: String) {
        _overviewState.update { it.copy(description = updatedDescription) }
        descriptionChanged = true
        workOrderLive.value?.description = updatedDescription
    }

    /**
     * Runs on the separate scope, so a save started while the screen is cleared can still finish.
     * The work order is read when the coroutine runs, and the flag is cleared even when no work
     * order is loaded.
     */
    fun saveDescription() {
        if (descriptionChanged) {
            scope.launch(dispatchersProvider.io()) {
                val workorder = workOrderLive.value
                if (workorder != null) {
                    workOrderInteractor.updateDescription(
                        workorder.remoteId,
                        workorder.description,
                        EntityState.MODIFIED
                    )
                }
                descriptionChanged = false
            }
        }
    }

    fun setRefreshFailed(failed: Boolean) {
        _pullRefreshState.update { it.copy(isRefreshFailed = failed) }
    }

    fun getUiState(): StateFlow<WODetailOverviewUiState> = overviewFlow

    /**
     * Unlike saveDescription, this writes the notes from the overview state rather than from the
     * work order object.
     */
    fun saveCompletionNotes() {
        if (notesChanged) {
            scope.launch(dispatchersProvider.io()) {
                val workorder = workOrderLive.value
                if (workorder != null) {
                    workOrderInteractor.updateCompletionNotes(
                        workorder.remoteId,
                        _overviewState.value.completionNotes,
                        EntityState.MODIFIED
                    )
                }
                notesChanged = false
            }
        }
    }

    fun setRefreshing(refreshing: Boolean) {
        _pullRefreshState.update { it.copy(isRefreshing = refreshing) }
    }

    // Selects the first work order asset whose asset still exists, unless one is already selected
    fun selectFirstExistingAsset(assetIds: List<WorkOrderAssetIds>?) {
        // Example: items A (asset gone) and B (asset stored), with nothing selected, select B. An
        // existing selection is kept as long as any listed asset exists. No existing asset, or a
        // null or empty list, clears the selection.
        if (assetIds != null && !assetIds.isEmpty()) {
            for (item in assetIds) {
                val workOrderAssetId = item.workOrderAssetId
                val assetId = item.assetId
                if (assetInteractor.doesAssetExist(assetId)) {
                    if (selectedAssetIdLive.value == null) {
                        // Stores the work order asset id, not the asset id.
                        selectedAssetIdLive.value = workOrderAssetId
                    }
                    return
                }
            }
            selectedAssetIdLive.value = null
            return
        }
        selectedAssetIdLive.value = null
    }

    fun setShowBottomSheet(show: Boolean) {
        _overviewState.update { it.copy(showBottomSheet = show) }
    }

    /**
     * Only the field changes. The overview shows the new pick at the next updateOverview or
     * updateCloseDialog.
     */
    fun setSelectedStatus(statusUiState: StatusUiState) {
        selectedStatus = statusUiState
    }

    /**
     * Custom fields show only when the work order is not read-only and custom fields are enabled
     * in the settings; otherwise showCustomFields becomes false.
     */
    fun setShowCustomFields(show: Boolean) {
        _overviewState.update {
            it.copy(showCustomFields = show && !isReadOnly && prefs.getBooleanSetting("fiix_customFieldsEnabled"))
        }
    }

    /**
     * Works on the current id and does nothing while none is set. A close under state-based
     * access, or a close with mandatory notes left empty, only updates the dialog state and stores
     * the control and status id for confirmStatusChange. Other statuses, and a close that has its
     * notes, update the dialog state and save the status.
     */
    fun updateStatus(statusControl: StatusControl, statusRemoteId: String, isConfirmed: Boolean = false) {
        viewModelScope.launch(dispatchersProvider.io()) {
            val workOrderId = currentWorkOrderId.value
            if (workOrderId != null && workOrderId.length != 0) {
                val stateBasedAccess = FeatureFlag.StateBasedAccessControl
                // A close confirmed through confirmStatusChange reaches the else branch and is
                // saved without the dialog checks.
                if (!AccessControl.isEnabled(stateBasedAccess) && AccessControl.isEnabled(stateBasedAccess) ||
                    statusControl != StatusControl.CLOSED || !isConfirmed
                ) {
                    if (statusControl == StatusControl.CLOSED) {
                        if (AccessControl.isEnabled(stateBasedAccess)) {
                            updateCloseDialog(statusControl)
                            lastStatusRemoteId = statusRemoteId
                            pendingStatusControl = statusControl
                            return@launch
                        }
                        // Example without state-based access: closing with empty notes stores the
                        // pending close and stops. With notes "Done", updateCloseDialog hides the
                        // dialog and the status is saved.
                        if (AccessControl.isEnabled(FeatureFlag.MandatoryCompletionNotes)) {
                            val notes: CharSequence? = getUiState().value.completionNotes
                            if (notes == null || notes.length == 0) {
                                updateCloseDialog(statusControl)
                                lastStatusRemoteId = statusRemoteId
                                pendingStatusControl = statusControl
                                return@launch
                            }
                        }
                    }
                    // Refreshes the dialog flags for the new status before saving it; for any
                    // status other than CLOSED this hides the dialog.
                    updateCloseDialog(statusControl)
                    workOrderInteractor.updateStatus(workOrderId, statusRemoteId)
                } else {
                    workOrderInteractor.updateStatus(workOrderId, statusRemoteId)
                }
            }
        }
    }

    /**
     * Also false while the work order is read-only.
     */
    fun canViewBusinessTracking(): Boolean {
        return prefs.getSiteSetting("fiix_displayBusinessTracking", "", false) &&
            canEditWorkOrder.value == false
    }

    /**
     * Uses the same read-only rule, with the given site's setting.
     */
    fun canViewMiscCost(siteId: String): Boolean {
        return prefs.getSiteSetting("fiix_site_allowNorbeVelView_", siteId, false) &&
            canEditWorkOrder.value == false
    }

    /**
     * Does nothing while no work order is loaded. The call goes to the manager chosen at
     * construction, with true as its last argument.
     */
    fun updateAssignee(assigneeId: String, assigneeName: String?, assigneeType: AssigneeType?) {
        workOrderManager.updateAssignee(workOrderLive.value ?: return, assigneeId, assigneeName, assigneeType, true)
    }

    /**
     * Only true has an effect; false does not change the type back.
     */
    fun markOnDemand(onDemand: Boolean) {
        if (onDemand) {
            val workorder = workOrderLive.value
            if (workorder != null) {
                workOrderInteractor.updateWorkOrderType(workorder, WorkOrderType.ON_DEMAND)
            }
        }
    }

    /**
     * The page attribute is the prefix string, an underscore, then pageName; for example, pageName
     * "tasks" gives the prefix followed by "_tasks".
     */
    fun trackPageView(context: Context, pageName: String) {
        val attributes: MutableMap<String, String> = LinkedHashMap()
        val key = context.getString(StringIds.analytics_page_key)
        attributes[key] = context.getString(StringIds.analytics_page_prefix) + "_" + pageName
        val eventName = context.getString(StringIds.analytics_page_view_event)
        AnalyticsTracker.logEvent(context, eventName, attributes)
    }

    /**
     * Closes the all-tasks-completed dialog and opens the status picker in one state change.
     */
    fun onAllTasksCompletedConfirmed() {
        _overviewState.update {
            it.copy(dialogTitle = null, dialogMessage = null, showStatusPicker = true)
        }
    }


    // The work order's detail screen (the activity around the tabs) reads the members below.

    /** The work order the screen shows; null until it is read. */
    val workOrder: LiveData<FiixWorkorder?>
        get() = workOrderLive

    /** The work order fetched from the server, once per fetch; its value is null when there is none. */
    val workOrderState: LiveData<BooleanSource>
        get() = fetchedWorkOrder

    /**
     * Failures posted by fetchWorkOrder, each wrapped in a BooleanSource.
     */
    val workOrderError: LiveData<BooleanSource>
        get() = fetchError

    /** Whether the details tab is read-only. */
    val tabStatesLive: LiveData<Boolean>
        get() = canEditWorkOrder

    /** Whether the tasks tab is read-only. */
    val readOnly: LiveData<Boolean>
        get() = canEditTask

    /** Whether the work order's site shows its parts, which adds the parts tab. */
    val partSelected: LiveData<Boolean>
        get() = canViewAssets

    /** The work order's tasks as they are stored. */
    val tasksList: LiveData<List<FiixTask>> = currentWorkOrderId.switchMap { taskInteractor.listForWorkOrderId(it) }

    /** The work order's id, for the screens the detail screen opens on it. */
    val selectedStatusText: LiveData<String>
        get() = currentWorkOrderId

    /** The task the user opened from the tasks tab: the editor opens on it to edit it or log work on it. */
    val workOrderNumberText: String?
        get() = selectedTask

    /** The asset selected on the tasks tab: a task created from the tab is created on it. */
    val currentWorkOrder: String?
        get() = partId

    /** The overview's state as the screens read it; getUiState() gives the same, under the JVM name this getter would take. */
    @get:JvmName("uiStateFlow")
    val uiState: StateFlow<WODetailOverviewUiState>
        get() = overviewFlow

    /**
     * Null while no work order is loaded.
     */
    val assigneeId: String?
        get() = workOrderLive.value?.assignedId

    val isEditable: Boolean
        get() = !isReadOnly

    /** Whether the user may only look at the work order's tasks. */
    val isTaskBlocked: Boolean
        get() = canEditTask.value == true

    /**
     * Re-evaluated on each read, so it follows the current read-only flag.
     */
    val isBusinessVisible: Boolean
        get() = canViewBusinessTracking()

    /** The asset the user picked on the work order: the part picker opens on it. */
    val partId: String?
        get() = selectedAssetIdLive.value

    /** The work order part the user picked, for the part editor (its setter's JVM name is free of setAssetId's). */
    @set:JvmName("setWorkOrderPartId")
    var assetId: String? = null

    /** Whether the screen came from a notification and so reads its access from the work order's state. */
    var readOnlyFromState = false

    /**
     * Tasks set by the screen. checkAllTasksCompleted uses them only while tasksList has no value.
     */
    private var tasks: List<FiixTask> = emptyList()
    /**
     * hasMisc gates isMiscCostVisible, and canReopen is stored by setCanReopen.
     */
    private var hasMisc = false
    private var canReopen = false

    /**
     * Sets the selected site id, like setSiteId but accepting null.
     */
    fun setPersonId(siteId: String?) {
        selectedSiteId.value = siteId
    }

    /**
     * Only sets the id; the loads follow from the LiveData chains on currentWorkOrderId.
     */
    fun loadWorkOrder(remoteId: String) {
        setWorkOrderId(remoteId)
    }

    fun setReadOnly(readOnly: Boolean) {
        setCanEditWorkOrder(readOnly)
    }

    /** Whether a closed work order may be reopened: its status stays editable. */
    fun setCanReopen(canReopen: Boolean) {
        this.canReopen = canReopen
        // Only true changes the state. false stores the field but leaves isStatusEditable as it
        // was.
        if (canReopen) _overviewState.update { it.copy(isStatusEditable = true) }
    }

    fun setTasks(tasks: List<FiixTask>) {
        this.tasks = tasks
    }

    fun setHasMisc(hasMisc: Boolean) {
        this.hasMisc = hasMisc
    }

    /** The misc costs tab shows when the tenant has misc costs and the site lets the user see them. */
    fun isMiscCostVisible(siteId: String?): Boolean = hasMisc && canViewMiscCost(siteId.orEmpty())

    fun setLoading(loading: Boolean) {
        _overviewState.update { it.copy(isDataLoading = loading) }
    }

    /** Reads the work order again: from the server when it has no local changes. */
    fun requestAuthentication() {
        refreshWorkOrder()
    }

    fun setAssetName(assetName: String?) {
        currentAssetName = assetName
    }

    fun setAssetId(assetId: String?) {
        // Delegates to setSelectedAssetId, so it uses setValue and must run on the main thread.
        setSelectedAssetId(assetId)
    }

    /** After a failed refresh the user dismissed: the overview stops waiting for data. */
    fun setShowContent(show: Boolean) {
        // Writes show into isDataLoading, the same field that setLoading writes.
        _overviewState.update { it.copy(isDataLoading = show) }
    }

    // The tabs' refresh and the overview's failure code row.

    /** Whether the overview shows the failure codes row. */
    fun setSourceVisible(visible: Boolean) {
        _overviewState.update { it.copy(hasFailureCode = visible) }
    }

    /** Forgets the last fetch's error and refresh failure before a new refresh. */
    fun clearErrors() {
        // Resets only isRefreshFailed; fetchError keeps its last posted value.
        _pullRefreshState.update { it.copy(isRefreshFailed = false) }
    }

    fun setRefreshState(refreshing: Boolean) {
        setRefreshing(refreshing)
    }

    /** The user pulled to refresh on a tab: the page view is counted and the work order read again. */
    fun refreshTab(context: Context, tab: String) {
        // The page view is logged before the refresh starts.
        trackPageView(context, tab)
        refreshWorkOrder()
    }

    /**
     * Starts with a value, so observers get one at once.
     */
    private val searchTextLive = MutableLiveData("")

    /** The text the user searches a tab's list with. */
    val searchText: LiveData<String>
        get() = searchTextLive

    fun setSearchText(text: String) {
        searchTextLive.value = text
    }

    /** The invalid work order was handled: it is not reported again. */
    fun clearInvalidOrder() {
        // Uses setValue, so it must be called on the main thread.
        workOrderNotFoundLive.value = false
    }

    /** The work order's assets as rows of the overview's asset list. */
    @JvmName("updateAssetItemsOfAssets")
    private fun updateAssetItems(assets: List<FiixAsset>) {
        // Copies each asset's id, name, description, code and image into a new work order asset
        // for the current id. The list then goes to the other updateAssetItems, which joins the
        // rows back with the stored assets by id. The id is read once, before the mapping.
        val workOrderId = currentWorkOrderId.value
        updateAssetItems(assets.map { asset ->
            FiixWorkorderAsset().apply {
                this.assetId = asset.remoteId
                this.name = asset.name
                this.description = asset.description
                this.assetCode = asset.code
                this.imageUrl = asset.imageUrl
                this.workorderId = workOrderId
            }
        })
    }

    /**
     * assetFilter starts at ALL_ASSET.
     */
    enum class AssetFilter { ALL_ASSET, NO_ASSET, SELECTED_ASSET }

    /**
     * Null until selectTask sets it; workOrderNumberText returns it.
     */
    private var selectedTask: String? = null

    /** The task the user opens from the tasks tab, to edit it or log work on it. */
    fun selectTask(taskId: String?) {
        selectedTask = taskId
    }
}
