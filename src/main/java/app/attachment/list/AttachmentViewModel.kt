/*
 * Holds the state of an attachment list screen: which record's files are shown, the files the user
 * checked, network and offline-sync flags, and upload or refresh progress. Screens set the parent
 * id, owner type and holder type first, because the count flow and both pagers read those values,
 * and no count is emitted until both the id and the holder type are set. Checked files build up in
 * pendingSyncs through updateSyncState and are mirrored to pendingIdsState. deleteAttachment hands
 * a copy of them to the sync interactor and then requests a single delete sync. Background work
 * runs on an IO scope and reports back with postValue, while the setters the UI calls write with
 * value.
 */
package app.attachment.list

import app.analytics.AnalyticsTracker
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.paging.Pager
import androidx.paging.PagingConfig
import access.AccessControl
import app.attachment.db.AttachmentRepository
import app.attachment.db.OwnerType
import app.attachment.db.ParentType
import fiix.featureflag.core.FeatureFlag
import fiix.storage.LoadState
import fiix.storage.attachment.FiixAttachment
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.single.SingleSyncType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import connectivity.NetworkState
import app.storage.convert.SyncState
import app.data.ItemSelection
import app.data.UxKeeper
import java.util.Collections

class AttachmentViewModel(
    application: Application,
    private val attachmentInteractor: AttachmentSync,
    private val repository: AttachmentRepository,
    private val fiixPrefs: TenantSettingsStore,
    private val uxKeeper: UxKeeper
): AndroidViewModel(application) {
    /**
     * Set only through setEditable; it is one of the three conditions canDeleteAttachments
     * requires and is what isEditable returns.
     */
    private var canEdit: Boolean = false
    /**
     * A null id is passed as an empty string to the site-setting lookup and as null to the access
     * check.
     */
    var siteId: String? = null
    /**
     * Starts true in init and is replaced by setOnline, which may store null.
     */
    private val enabledState = MutableLiveData<Boolean?>()
    private val _refreshing = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean>
        get() = _refreshing
    private val _attachmentHolderType = MutableLiveData<ParentType>()
    val attachmentHolderType: LiveData<ParentType>
        get() = _attachmentHolderType
    /**
     * The files the user checked; adding through updateSyncState keeps at most one entry per file
     * id, and showDeleteToast and deleteAttachment read it.
     */
    private val pendingSyncs = mutableListOf<SelectedFile>()
    /**
     * Nothing in this class cancels this scope, so launched inserts, deletes and refreshes are not
     * stopped when the view model is cleared.
     */
    private var scope = CoroutineScope(Dispatchers.IO)

    private val _parentType = MutableLiveData<OwnerType>()
    val parentType: LiveData<OwnerType>
        get() = _parentType
    private val _parentId = MutableLiveData<String>()
    val parentId: LiveData<String>
        get() = _parentId

    private val _pendingIdsState = MutableLiveData<List<String>>()
    val pendingIdsState: LiveData<List<String>>
        get() = _pendingIdsState
    private var _uploadState = MutableLiveData<LoadState>()
    val uploadState: LiveData<LoadState>
        get() = _uploadState
    private val _attachmentCount = MutableLiveData<ItemSelection>()
    val attachmentCount: LiveData<ItemSelection>
        get() = _attachmentCount

    /**
     * Null until setNetworkState is first called, which counts as not offline for canUpload and
     * the banner flow.
     */
    private val networkState = MutableStateFlow<NetworkState?>(null)
    // Attachment count for the current parent id and holder type
    private val attachmentFlow = _parentId.asFlow().flatMapLatest {con->
        _attachmentHolderType.asFlow().flatMapLatest { woId ->
            attachmentInteractor.observeAttachmentCount(woId, con)
        }
    }

    /**
     * Both flags start from the values kept in uxKeeper and are written back to it by
     * setOfflineSync and requestSync.
     */
    private val offlineSyncEnabled = MutableStateFlow(uxKeeper.isOfflineSyncEnabled())
    /**
     * This class only ever sets this flag to true, so once a sync is requested canDeleteFiles
     * stays false.
     */
    private val hasPendingSync = MutableStateFlow(uxKeeper.isSyncRequested())
    // Only for parts that are offline without offline sync and have no attachments yet
    val canUpload = combine(
        networkState.combine(offlineSyncEnabled) { networkState, offlineSyncEnabled ->
            _attachmentHolderType.value == ParentType.PART &&
                    networkState == NetworkState.OFFLINE && !offlineSyncEnabled
        },
        attachmentFlow) { enabled, count ->
        enabled && count == 0
    }.distinctUntilChanged()

    /**
     * canDeleteAttachments is evaluated only when the count or hasPendingSync emits, so later
     * changes to canEdit, siteId or the holder type show up at the next emission. Example: a count
     * of 3 with permissions met and no sync requested gives true, and a count of 0 gives false.
     */
    val canDeleteFiles = combine(attachmentFlow, hasPendingSync) { count, hasSync ->
        count > 0 && canDeleteAttachments() && !hasSync
    }.distinctUntilChanged()

    /**
     * The lambda runs each time Paging needs a new source and reads the parent type and id at that
     * moment; both may still be null if the flow is collected before they are set.
     */
    var attachmentsPager = Pager(PagingConfig(pageSize = 20)) {
        attachmentInteractor.listAttachments(_parentType.value, _parentId.value)
    }.flow
        private set

    /**
     * Same paging setup as attachmentsPager but drawing from the in-memory listing;
     * getPendingSyncsFlow exposes it.
     */
    var pagedAttachments = Pager(PagingConfig(pageSize = 20)) {
        attachmentInteractor.listInMemoryAttachments(_parentType.value, _parentId.value)
    }.flow
        private set

    /**
     * These writes use value, so the model has to be constructed on the main thread.
     */
    init {
        enabledState.value = true
        _uploadState.value = LoadState.IDLE
    }

    /**
     * Rebuilt on every read as a new list of ids in selection order.
     */
    val pendingIds: List<String>
        get() = pendingSyncs.map { it.fileId }

    /**
     * True only when the current holder type equals attachType and the site setting is on; the
     * setting defaults to false when absent.
     */
    private fun hasFeaturePermission(attachType: ParentType, siteSetting: String): Boolean {
        return _attachmentHolderType.value == attachType && fiixPrefs.getSiteBooleanSetting(
            siteSetting, siteId ?: "", false
        )
    }

    /**
     * Called only after a successful refresh, with the count the interactor returned.
     */
    private fun logAttachmentCount(count: Int) {
        val trackingEvent = getApplication<Application>().getString(Strings.eventAttachmentsRefreshed)
        val countMetaData = mutableMapOf<String, Any>()
        countMetaData[getApplication<Application>().getString(Strings.keyAttachmentCount)] = count

        AnalyticsTracker.trackEvent(getApplication(), trackingEvent, countMetaData)
    }

    private fun showDeleteToast() {
        // Picks the event name by owner type; any other or a null type gives an empty name, and
        // then no event is sent.
        val type = when(_parentType.value){
            OwnerType.ASSET -> getApplication<Application>().getString(Strings.eventAssetAttachmentsDeleted)
            OwnerType.WORK_ORDER -> getApplication<Application>().getString(Strings.eventWorkOrderAttachmentsDeleted)
            OwnerType.PART -> getApplication<Application>().getString(Strings.eventPartAttachmentsDeleted)
            else -> ""
        }

        if(type.isNotEmpty()) {
            // The deleted count is the size of the selection at call time, read before
            // deleteAttachment copies the list.
            val trackingEvent = Collections.singletonMap(
                getApplication<Application>().getString(Strings.keyDeletedCount),
                pendingSyncs.size
            )
            AnalyticsTracker.trackEvent(getApplication(), type, trackingEvent)
        }
    }

    private fun logAttachmentSource(source: String) {
        val trackingEvent = getApplication<Application>().getString(Strings.eventAttachmentAdded)
        val countMetaData = mutableMapOf<String, Any>()
        countMetaData[getApplication<Application>().getString(Strings.keyAttachmentSource)] = source
        AnalyticsTracker.trackEvent(getApplication(), trackingEvent, countMetaData)
    }


    fun hasPendingSyncs(): Boolean {
        return pendingSyncs.isNotEmpty()
    }

    /**
     * Only one holder-type branch can match because the holder type holds a single value; that
     * branch's site setting, the edit-work-order access flag and canEdit must all be true.
     * Example: holder type TOOL with the tool setting on, the flag on and canEdit false gives
     * false.
     */
    fun canDeleteAttachments(): Boolean{
        return (hasFeaturePermission(ParentType.WORKORDER, "fiix_site_canDeleteWorkorderFiles_")
                || hasFeaturePermission(ParentType.EQUIPMENT, "fiix_site_canDeleteEquipmentFiles_")
                || hasFeaturePermission(ParentType.LOCATION, "fiix_site_canDeleteLocationFiles_")
                || hasFeaturePermission(ParentType.TOOL, "fiix_site_canDeleteToolFiles_")
                || hasFeaturePermission(ParentType.PART, "fiix_site_canDeletePartFiles_"))
                && AccessControl.isEnabled(FeatureFlag.CanEditWorkOrder, siteId, true)
                && canEdit
    }

    fun isPartParent(): Boolean{
        return parentType.value == OwnerType.PART
    }


    fun isReady(): Boolean {
        // The stored state is read but does not affect the result
        enabledState.value
        return true
    }

    fun logPageView(context: Context, pageName: String) {
        val trackingMetadata = mutableMapOf<String, String>()
        trackingMetadata[context.getString(Strings.keyPageName)] =
            context.getString(Strings.pageNamePrefix) + "_" + pageName
        AnalyticsTracker.trackEvent(
            getApplication(),
            context.getString(Strings.eventPageView),
            trackingMetadata
        )
    }

    fun logDefaultPageView(){
        val whichAttachmentPage = getApplication<Application>().getString(Strings.pageAttachments)
        logPageView(getApplication(), whichAttachmentPage)
    }

    fun setRefreshing(refreshState: Boolean) {
        _refreshing.value = refreshState
    }

    fun setEditable(editable: Boolean) {
        canEdit = editable
    }

    fun setNetworkState(networkState: NetworkState) {
        this.networkState.value = networkState
    }

    fun requestSync() {
        hasPendingSync.value = true
        uxKeeper.markSyncRequested()
    }

    fun setOfflineSync(offlineSyncEnabled: Boolean) {
        this.offlineSyncEnabled.value = offlineSyncEnabled
        uxKeeper.setOfflineSyncEnabled(offlineSyncEnabled)
    }

    fun setAttachmentHolderType(attachmentHolderType: ParentType) {
        _attachmentHolderType.value = attachmentHolderType
    }

    /**
     * Uses postValue, so it may be called from background threads, and observers get the update
     * later on the main thread.
     */
    fun setUploadState(networkState: LoadState) {
        _uploadState.postValue(networkState)
    }

    /**
     * A null id is ignored, and the previous id and its count flow stay in place.
     */
    fun setParentId(id: String?) {
        if(id != null) _parentId.value = id
    }

    fun setParentType(attachmentParentType: OwnerType) {
        _parentType.value = attachmentParentType
    }

    fun setOnline(online: Boolean?) {
        enabledState.value = online
    }

    /**
     * Checking a file that is already selected only updates its stored sync state; unchecking
     * removes the entry equal to a new SelectedFile built from both arguments. The id list is
     * republished with value, so this must run on the main thread.
     */
    fun updateSyncState(fileId: String?, checked: Boolean, currentSyncState: SyncState) {
        if (fileId == null) return
        if (checked) {
            val existingFile = pendingSyncs.firstOrNull { it.fileId == fileId }
            if (existingFile != null) {
                existingFile.setCurrentSyncState(currentSyncState)
            } else {
                pendingSyncs.add(SelectedFile(fileId, currentSyncState))
            }
        } else {
            pendingSyncs.remove(SelectedFile(fileId, currentSyncState))
        }
        _pendingIdsState.value = pendingIds
    }

    /**
     * Does not republish pendingIdsState; countByParent does that after clearing.
     */
    fun clearPendingSyncs() {
        pendingSyncs.clear()
    }

    /**
     * The source is logged only after the insert has returned without throwing.
     */
    fun uploadAttachment(attachment: FiixAttachment, cameraSource: String) {
        scope.launch {
            repository.insert(attachment)
            logAttachmentSource(cameraSource)
        }
    }

    fun deleteAttachment() {
        showDeleteToast()
        // Copied on the calling thread before launching, so later changes to the selection do not
        // alter what is sent.
        val selectedFiles = pendingSyncs.toMutableList()
        scope.launch {
            // A copy of the selection is handed over; the list is not cleared here.
            attachmentInteractor.syncSelectedFiles(isPartParent(), selectedFiles)
            // Runs only after syncSelectedFiles returns, and Cleared is then posted so observers
            // of attachmentCount know the delete finished.
            Sync2.singleSync(getApplication(), SingleSyncType.DELETE_ATTACHMENT)
            _attachmentCount.postValue(ItemSelection.Cleared())
        }
    }

    fun refreshAttachmentCount() {
        scope.launch {
            // With no parent id nothing is posted and the state is left as it was.
            val id = parentId.value ?: return@launch
            // If the interactor returns null, nothing more is posted and the upload state stays
            // REQUEST_IN_PROGRESS.
            _uploadState.postValue(LoadState.REQUEST_IN_PROGRESS)
            val result = attachmentInteractor.refreshAttachments(id)
            result?.let { count ->
                if(count.first == null){
                    // A null first element marks success and the second is the count: (null, 4)
                    // logs 4 and posts SUCCESS, while any non-null first element posts FAILURE.
                    logAttachmentCount(count.second)
                    _uploadState.postValue(LoadState.SUCCESS)
                }
                else _uploadState.postValue(LoadState.FAILURE)
            }
        }
    }

    /** The kind of record the files belong to (same as the parent type). */
    val ownerType: LiveData<OwnerType> get() = parentType

    fun setOwnerType(ownerType: OwnerType) = setParentType(ownerType)

    // The list screen's view of this model.

    private var deletable = false
    /**
     * Combined with networkState in getOfflineBannerFlow.
     */
    private val offlineModeState = MutableStateFlow(false)
    private val offlineSyncStateLive = MutableLiveData(LoadState.IDLE)

    /** Whether files may be added here. */
    val isEditable: Boolean get() = canEdit

    fun setHolderType(holderType: ParentType) = setAttachmentHolderType(holderType)

    /**
     * Renamed for the JVM so it does not clash with the setter generated for the public siteId
     * property.
     */
    @JvmName("assignSiteId")
    fun setSiteId(siteId: String?) {
        this.siteId = siteId
    }

    /** Whether the screen was opened with deleting allowed. */
    fun setDeletable(deletable: Boolean) {
        this.deletable = deletable
    }

    /** Shows the files of the record [remoteId]. */
    fun loadAsset(remoteId: String?) = setParentId(remoteId)

    /** The files of a part are fetched from the server; other records' files are local. */
    fun loadAttachments() {
        if (isPartParent()) refreshAttachmentCount()
    }

    /** Set when the user closed the offline banner, cleared when back online. */
    fun setOfflineMode(offlineMode: Boolean) {
        offlineModeState.value = offlineMode
    }

    /** Offline and the banner not closed yet. */
    fun getOfflineBannerFlow() = combine(networkState, offlineModeState) { network, closed ->
        network == NetworkState.OFFLINE && !closed
    }.distinctUntilChanged()

    /** The delete header shows while files can be deleted here. */
    fun getFileDeletionFlow() = canDeleteFiles.combine(MutableStateFlow(deletable)) { canDelete, allowed ->
        canDelete && allowed
    }

    /**
     * This LoadState overload only updates offlineSyncStateLive and leaves the stored boolean
     * offline-sync flag untouched.
     */
    fun setOfflineSync(state: LoadState) {
        offlineSyncStateLive.value = state
    }

    fun getOfflineSyncState(): LiveData<LoadState> = offlineSyncStateLive

    /** The files fetched from the server (a part's), page by page. */
    @Suppress("UNCHECKED_CAST")
    fun getPendingSyncsFlow() = pagedAttachments as kotlinx.coroutines.flow.Flow<androidx.paging.PagingData<Any>>

    /** The files stored on the device, page by page. */
    @Suppress("UNCHECKED_CAST")
    fun getPagedAttachmentsFlow() = attachmentsPager as kotlinx.coroutines.flow.Flow<androidx.paging.PagingData<Any>>

    /** The ids of the files checked for deletion. */
    fun getSelections(): LiveData<List<String>> = pendingIdsState

    /**
     * A fresh snapshot of the checked ids, whereas getSelections changes only when the list is
     * republished.
     */
    fun currentSelections(): List<String> = pendingIds

    /** Changes after files were deleted. */
    fun observeParent(): LiveData<ItemSelection> = attachmentCount

    /** After a delete the selection starts over. */
    fun countByParent() {
        // Republishing right after clearing lets observers of getSelections see the empty list.
        clearPendingSyncs()
        _pendingIdsState.value = pendingIds
    }

    /** Logs a view of the files page [pageName]. */
    fun setUploadState(context: Context, pageName: String) = logPageView(context, pageName)
}
