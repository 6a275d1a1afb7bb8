/*
 * Backs a work order detail and edit screen by holding the chosen work order id, site id and
 * selected asset in LiveData. From these it derives the work order, its assets, its status and the
 * tasks of the selected asset through switchMap chains. Each switchMap reads whichever persisted
 * or in-memory repository is active when its source emits, and setEditMode swaps those
 * repositories. Edits, assignment and sync go through one edit model chosen by a feature flag.
 * loadWorkOrderDetails stores an unedited baseline, and hasUnsavedChanges and saveAssignments
 * compare or restore the edits against it.
 */
package app.esignature

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.asset.dao.AssetFacade
import app.attachment.db.AttachmentRepository
import app.featureflag.FeatureFlagManager
import profile.UserProfile
import logging.Logger
import app.maintenance.data.WorkOrderStatusRepository
import entity.EntityState
import app.storage.participant.ParticipantRepository
import app.storage.participant.ParticipantType
import app.task.dao.TaskRepository
import app.workorder5.WorkOrderAssetRepository
import app.workorder5.WorkOrderRepository
import app.workorder6.WorkOrderManager
import app.workorder6.WoEditModelManagerV5
import app.workorder6.WoEditModelManagerV6
import dispatch.CoroutineDispatchers
import fiix.featureflag.core.FeatureFlag
import fiix.storage.attachment.FiixAttachment
import fiix.storage.people.FiixSiteParticipant
import fiix.storage.task.FiixTask
import fiix.storage.workorder.FiixWorkorder
import fiix.storage.workorder.FiixWorkorderAsset
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.single.SingleSyncType
import kotlinx.coroutines.launch
import fiix.storage.asset.FiixAsset
import fiix.storage.lookup.FiixWorkorderStatus

/**
 * Each repository kind comes as a persisted and an in-memory instance, and the active* fields
 * below choose between them; the two edit model managers are only read once, to pick editModel.
 */
open class WorkOrderDetailViewModel(
    private val workOrderStatusRepository: WorkOrderStatusRepository,
    private val assetRepository: AssetFacade,
    private val participantRepository: ParticipantRepository,
    private val attachmentRepository: AttachmentRepository,
    private val persistedTaskRepository: TaskRepository,
    private val persistedWorkOrderAssetRepository: WorkOrderAssetRepository,
    private val persistedWorkOrderRepository: WorkOrderRepository,
    private val inMemoryWorkOrderRepository: WorkOrderRepository,
    private val inMemoryWorkOrderAssetRepository: WorkOrderAssetRepository,
    private val inMemoryTaskRepository: TaskRepository,
    editModelManagerV5: WoEditModelManagerV5,
    editModelManagerV6: WoEditModelManagerV6,
    private val userSession: UserProfile?,
    private val dispatchers: CoroutineDispatchers
) : ViewModel() {

    private val busy = MutableLiveData<Boolean>()
    private var editMode = false
    /**
     * These three start on the persisted repositories and move to the in-memory ones only through
     * setEditMode; switchMap lambdas read them each time they run, so a swap affects only later
     * emissions.
     */
    private var activeWorkOrderRepository: WorkOrderRepository = persistedWorkOrderRepository
    private var activeWorkOrderAssetRepository: WorkOrderAssetRepository = persistedWorkOrderAssetRepository
    private var activeTaskRepository: TaskRepository = persistedTaskRepository
    private var offlineMode = false
    private var forceOffline = false
    private var searchText = ""
    private val siteIdLive = MutableLiveData<String>()
    /**
     * Starts as an empty list and becomes null once the observed asset list is empty; getAssetIds
     * hands it out as is.
     */
    private var assetIds: List<String?>? = ArrayList()
    /**
     * Chosen once at construction, so a later change to the V6WorkOrders flag does not switch
     * managers for this instance.
     */
    private val editModel: WorkOrderManager = if (FeatureFlagManager.isEnabled(FeatureFlag.V6WorkOrders)) editModelManagerV6 else editModelManagerV5
    private val workOrderIdLive = MutableLiveData<String>()
    private val endDateLive = MutableLiveData<String>()
    private val startDateLive = MutableLiveData<String>()
    private val selectedAssetLive = MutableLiveData<FiixWorkorderAsset?>()
    private val checkedLive = MutableLiveData<Boolean?>()
    private val filterTextLive = MutableLiveData<String?>()
    private val scopeLive = MutableLiveData<String?>()

    /**
     * Each id pushed into workOrderIdLive, including the same id set again by
     * updateEditModelWorkOrder, re-queries the active asset repository.
     */
    private val tasksLive: LiveData<List<FiixWorkorderAsset>?> = workOrderIdLive.switchMap { id ->
        activeWorkOrderAssetRepository.getAssetsForWorkOrder(id, EntityState.DELETED)
    }

    private val tasksForAssetLive: LiveData<List<FiixTask?>?> = selectedAssetLive.switchMap { asset ->
        if (asset == null) return@switchMap null
        Logger.debug("TASK LIST FOR ASSET ID: %s", asset.remoteId)
        activeTaskRepository.getTasksForAsset(asset)
    }

    private val filteredAssetsLive: LiveData<List<FiixWorkorderAsset?>?> = filterTextLive.switchMap { filterText ->
        val emptyLive = MutableLiveData<List<FiixWorkorderAsset?>?>()
        // A non-null filter value is passed to getAssetsForWorkOrder as its first argument; a null
        // value yields a source that never emits.
        filterText?.let { activeWorkOrderAssetRepository.getAssetsForWorkOrder(it, EntityState.DELETED) } ?: emptyLive
    }

    private val workOrderLive: LiveData<FiixWorkorder?> = workOrderIdLive.switchMap { id ->
        if (id == null) null else activeWorkOrderRepository.getWorkOrderLive(id)
    }

    private val assetsLive: LiveData<List<FiixWorkorderAsset?>?> = workOrderLive.switchMap { workOrder ->
        if (workOrder == null) MutableLiveData() else activeWorkOrderAssetRepository.getAssetsForWorkOrder(workOrder.remoteId, EntityState.DELETED)
    }

    /**
     * Despite its name, this follows the status of the current work order, looked up by its
     * statusId.
     */
    private val assetsForWorkOrderLive: LiveData<FiixWorkorderStatus> = workOrderLive.switchMap { workOrder ->
        if (workOrder == null) MutableLiveData() else workOrderStatusRepository.getStatusLive(workOrder.statusId)
    }

    private val selectedItemLive = MutableLiveData<String?>()
    private val secondarySearch = MutableLiveData<String?>()

    private var workOrder: FiixWorkorder? = null
    private var attachments: List<FiixAttachment>? = null
    private var tasks: List<FiixTask>? = null

    init {
        // Keeps the selected asset pointing at one of the work order's current assets
        viewModelScope.launch {
            getTasksLive().asFlow().collect { workOrderAssets ->
                if (workOrderAssets.isNullOrEmpty()) {
                    selectedAssetLive.value = null
                } else if (selectedAssetLive.value == null) {
                    selectedAssetLive.value = workOrderAssets[0]
                    updateAssetIds(workOrderAssets)
                    return@collect
                } else {
                    val selected = selectedAssetLive.value
                    if (selected != null) {
                        var found = false
                        for (asset in workOrderAssets) {
                            if (asset.remoteId == selected.remoteId) {
                                found = true
                                break
                            }
                        }
                        if (!found) {
                            selectedAssetLive.value = workOrderAssets[0]
                        }
                    }
                }
                updateAssetIds(workOrderAssets)
            }
        }
    }

    private fun updateAssetIds(workOrderAssets: List<FiixWorkorderAsset>?) {
        // For assets whose assetId values are "7" and "9" this stores ["7", "9"]; a null or empty
        // list stores null, not an empty list.
        assetIds = if (workOrderAssets.isNullOrEmpty()) null else workOrderAssets.map { asset -> asset.assetId }.toMutableList()
    }

    private fun getUserIdForUserPerspective(): String? = userSession?.userId
    private fun getLoggedInSiteId(): String? = userSession?.siteId

    private fun getAssigneeIdForSitePerspective(): String? {
        // Counts as multiple only once the work order has loaded and the asset list holds two or
        // more entries.
        val hasMultipleAssets = workOrderLive.value != null && (tasksLive.value?.size ?: 0) > 1
        val siteId = siteIdLive.value
        // For example, with a site id set, at least one matching site participant and a single
        // asset, the signed-in profile's site id is returned; with two assets, or no site id set,
        // the result is null.
        return if (siteId != null && hasSiteParticipant(siteId) && !hasMultipleAssets) {
            getLoggedInSiteId()
        } else {
            null
        }
    }

    private fun getUserIdForUserEdit(): String? {
        val hasMultipleAssets = workOrderLive.value != null && (tasksLive.value?.size ?: 0) > 1
        val siteId = siteIdLive.value
        // Follows the same test as getAssigneeIdForSitePerspective, but returns the profile's user
        // id.
        return if (siteId != null && hasSiteParticipant(siteId) && !hasMultipleAssets) {
            getUserIdForUserPerspective()
        } else {
            null
        }
    }

    private fun updateEditModelWorkOrder() {
        // setValue dispatches even when the id is unchanged, so the work order and asset sources
        // are looked up again in the active repositories and observers get fresh values.
        workOrderIdLive.setValue(workOrderIdLive.value)
    }

    fun applyWorkOrderAction(perspective: Int) {
        // Does nothing until the work order LiveData holds a value.
        val currentWorkOrder = workOrderLive.value ?: return
        // Perspective 0 takes the site path, which may clear the assignee. Any other value assigns
        // the signed-in user directly.
        if (perspective == 0) {
            updateWorkOrderWithAssignee(currentWorkOrder)
        } else {
            assignSignedInUser(currentWorkOrder)
        }
    }

    /**
     * Assigns the signed-in user as the participant picker assigns a user: the user's site
     * participant at the work order's site gives its participant id and name (the profile's, when
     * the site has none).
     */
    private fun assignSignedInUser(workOrder: FiixWorkorder) {
        val userId = getUserIdForUserPerspective()
        // A resolved remote id goes through getParticipant's fallbacks; a null result leaves
        // person null and the profile values are used.
        val person = participantRepository.resolveRemoteId(workOrder.siteId, userId)?.let(::getParticipant)
        editModel.assignWorkOrder(workOrder, person?.participantId ?: userId, person?.displayName ?: userSession?.displayName, ParticipantType.USER)
    }

    private fun updateWorkOrderWithAssignee(fiixWorkorder: FiixWorkorder) {
        val siteId = getAssigneeIdForSitePerspective()
        // A non-null site id only acts as a signal here; the assignment itself is made by
        // assignSignedInUser.
        if (siteId != null) {
            assignSignedInUser(fiixWorkorder)
        } else {
            // Passing nulls for the id, name and type clears the assignee in the edit model.
            editModel.assignWorkOrder(fiixWorkorder, null, null, null)
        }
    }

    fun getBusyState(): MutableLiveData<Boolean> = busy

    fun isEditMode(): Boolean = editMode

    fun getStartDateLive(): LiveData<String> = startDateLive

    fun getEndDateLive(): LiveData<String> = endDateLive

    fun getSearchText(): String = searchText

    fun getAssetLive(): LiveData<FiixWorkorderAsset?> = selectedAssetLive

    fun getAssetTasksLive(): LiveData<FiixWorkorderStatus> = assetsForWorkOrderLive

    fun getFilterTextLive(): LiveData<String?> = filterTextLive

    fun getTasksForAssetLive(): LiveData<List<FiixTask?>?> = tasksForAssetLive

    fun getParticipant(participantId: String?): FiixSiteParticipant =
        participantRepository.loadUserByRemoteId(participantId) ?: participantRepository.loadUserDetails(listOfNotNull(participantId)).firstOrNull()
            ?: FiixSiteParticipant().apply { this.participantId = participantId }

    fun getWorkOrderLive(): LiveData<FiixWorkorder?> = workOrderLive

    fun getAssetIds(): List<String?>? = assetIds

    fun getTasksLive(): LiveData<List<FiixWorkorderAsset>?> = tasksLive

    fun getWorkOrderIdLive(): MutableLiveData<String> = workOrderIdLive

    fun getAssetsLive(): LiveData<List<FiixWorkorderAsset?>?> = assetsLive

    fun hasUnsavedChanges(): Boolean {
        // False until loadWorkOrderDetails has stored the baseline work order.
        val currentWorkOrder = workOrder ?: return false
        val assigneeId = getAssigneeIdForSitePerspective()
        val userId = getUserIdForUserEdit()
        // Attachments that have not loaded yet count as zero.
        val attachmentCount = attachments?.size ?: 0
        return !editModel.isUnchanged(currentWorkOrder, tasks, assigneeId, userId, attachmentCount)
    }

    fun getCheckedLive(): LiveData<Boolean?> = checkedLive

    fun hasFilterText(): Boolean {
        val text = filterTextLive.value
        // Both null and "" count as no filter.
        return !(text == null || text.isEmpty())
    }

    fun hasSiteParticipant(participantId: String?): Boolean {
        val user = userSession ?: return false
        // Counts participants at the signed-in profile's site, not the id held in siteIdLive; with
        // no profile the answer is false.
        return participantRepository.countSiteParticipants(user.siteId, participantId) > 0
    }

    fun loadWorkOrderDetails(workOrderId: String?) {
        viewModelScope.launch(dispatchers.io) {
            // Each value is loaded only while it is still null, so repeated calls keep the first
            // results, including those from another work order id.
            attachments = attachments ?: attachmentRepository.loadAttachments(workOrderId)
            tasks = tasks ?: activeTaskRepository.loadTasksForWorkOrder(workOrderId, EntityState.DELETED)
            if (workOrder == null) {
                val fiixWorkorder = activeWorkOrderRepository.loadWorkOrder(workOrderId)
                // The assignee ids are taken from the current LiveData state at load time, before
                // the work order becomes the baseline.
                editModel.setAssignee(fiixWorkorder!!, getAssigneeIdForSitePerspective(), getUserIdForUserEdit(), ParticipantType.USER)
                workOrder = fiixWorkorder
            }
        }
    }

    fun findAssetsByCode(assetCode: String?, scope: String?): List<FiixAsset> {
        // Scope is passed first and the code second, the reverse of this method's parameter order.
        return assetRepository.loadByCode(scope, assetCode)
    }

    fun setSecondarySearch(value: String?) {
        secondarySearch.value = value
    }

    fun setScope(scope: String?) {
        scopeLive.value = scope
    }

    fun setSelectedItem(item: String?) {
        selectedItemLive.value = item
    }

    fun setBusy(value: Boolean) {
        busy.value = value
    }

    fun setPendingOffline(offline: Boolean) {
        offlineMode = offline
    }

    fun setForceOffline(offline: Boolean) {
        forceOffline = offline
    }

    fun setEditMode(enabled: Boolean) {
        editMode = enabled
        // For example, edit mode on with neither offline flag set selects the in-memory
        // repositories; any offline flag, or edit mode off, keeps the persisted ones.
        if (forceOffline || !enabled || offlineMode) {
            activeWorkOrderRepository = persistedWorkOrderRepository
            activeWorkOrderAssetRepository = persistedWorkOrderAssetRepository
            activeTaskRepository = persistedTaskRepository
        } else {
            activeWorkOrderRepository = inMemoryWorkOrderRepository
            activeWorkOrderAssetRepository = inMemoryWorkOrderAssetRepository
            activeTaskRepository = inMemoryTaskRepository
        }
    }

    fun setStartDate(date: String) {
        startDateLive.value = date
    }

    fun setEndDate(date: String) {
        endDateLive.value = date
    }

    fun setSearchText(text: String) {
        searchText = text
    }

    fun setSelectedAsset(asset: FiixWorkorderAsset?) {
        selectedAssetLive.value = asset
    }

    fun setChecked(checked: Boolean?) {
        checkedLive.value = checked
    }

    fun setNameFilter(nameFilter: String?) {
        filterTextLive.value = nameFilter
    }

    fun setWorkOrderId(workOrderId: String?) {
        if (workOrderId != null) {
            // A null id is ignored, keeping the current id and the sources derived from it.
            workOrderIdLive.value = workOrderId
        }
    }

    fun updateAssets(values: Array<String>?) {
        editModel.updateAssets(workOrderLive.value, values)
    }

    fun setSiteId(siteId: String?) {
        // A null site id is ignored, so the site checks keep using the previous value.
        if (siteId != null) {
            siteIdLive.value = siteId
        }
    }

    fun addNote(note: String?) {
        val currentWorkOrder = workOrderLive.value
        if (currentWorkOrder != null) {
            editModel.setNotes(note, currentWorkOrder)
        }
    }

    fun assignWorkOrder(assigneeId: String, userId: String?, participantType: ParticipantType?) {
        editModel.assignWorkOrder(workOrderLive.value, assigneeId, userId, participantType)
    }

    fun formatWorkOrderValue(value: String?, format: String?): String {
        return editModel.formatWorkOrderValue(value, format)
    }

    fun setWorkOrderDescription(description: String?) {
        editModel.setDescription(workOrderLive.value, description)
    }

    fun saveAssignments() {
        val currentWorkOrder = workOrderLive.value ?: return
        val attachmentIds = attachments?.map { it.remoteId } ?: emptyList()
        // Hands the edit model the work order's remote id, the baseline loaded by
        // loadWorkOrderDetails, the attachment ids and the tasks, with empty lists for anything
        // not loaded.
        editModel.discardChanges(currentWorkOrder.remoteId, workOrder, attachmentIds, tasks ?: emptyList())
    }

    fun setWorkOrderType(type: String?) {
        editModel.setType(workOrderLive.value, type)
    }

    fun setWorkOrderDuration(duration: Long) {
        editModel.setDuration(workOrderLive.value, duration)
    }

    fun refreshChecked() {
        // A null value returns early; otherwise the same value is set again so observers receive
        // it once more.
        if (checkedLive.value == null) return
        val current = checkedLive.value
        checkedLive.value = current
    }

    fun setWorkOrderName(name: String?) {
        // After the edit model changes the name, re-setting the id makes the derived sources run
        // again.
        editModel.setName(workOrderLive.value, name)
        updateEditModelWorkOrder()
    }

    fun getFilteredAssetsLive(): LiveData<List<FiixWorkorderAsset?>?> = filteredAssetsLive

    fun setWorkOrderSummary(summary: String?) {
        editModel.setSummary(workOrderLive.value, summary)
        updateEditModelWorkOrder()
    }

    fun getScopeLive(): LiveData<String?> = scopeLive

    fun setWorkOrderDueDate(dueDate: String?) {
        editModel.setDueDate(workOrderLive.value, dueDate)
        updateEditModelWorkOrder()
    }

    fun updateLongValue(value: Long) {
        editModel.updateLongValue(workOrderLive.value, value)
    }

    fun syncWorkOrder(applicationContext: Context) {
        // The edit model step runs first, then a single sync of the work order update type is
        // requested.
        editModel.syncWorkOrder(workOrderLive.value)
        Sync2.singleSync(applicationContext, SingleSyncType.UPDATE_WORK_ORDER)
    }

    fun getEffectiveWorkOrderValue(): FiixWorkorder {
        val currentWorkOrder = workOrderLive.value
            ?: activeWorkOrderRepository.loadWorkOrder(workOrderIdLive.value)
        return editModel.buildWorkOrder(currentWorkOrder)
    }

    // The work order form's setters (fiix.tech.workorder.edit.WorkOrderEditFragment), each on the
    // work order the editor holds, through the edit model.

    fun setPriorityId(priorityId: String?) {
        editModel.setPriority(workOrderLive.value, priorityId)
    }

    /** The status picked in the status picker. */
    fun setCategoryId(statusId: String?) {
        editModel.setStatus(workOrderLive.value, statusId)
    }

    /** An empty id clears the maintenance type. */
    fun setMaintenanceTypeId(maintenanceTypeId: String?) {
        editModel.setMaintenanceType(workOrderLive.value, maintenanceTypeId?.ifEmpty { null })
    }

    /** The suggested start, in epoch milliseconds. */
    fun setStartDate(time: Long) {
        editModel.setTimeValue(workOrderLive.value, time)
    }

    /** The suggested completion (due) date, in epoch milliseconds. */
    fun setEndDate(time: Long) {
        // Stored through the string due-date setter, as the decimal form of the milliseconds, so
        // 1000L becomes "1000".
        editModel.setDueDate(workOrderLive.value, time.toString())
    }
}
