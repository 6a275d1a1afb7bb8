/*
 * Manages work order drafts and edits against local repositories and tenant settings.
 * createWorkOrder builds a DRAFT with the default status and an optional asset. saveChanges either
 * promotes a draft to CREATED through initializeNewWorkOrder or stamps an existing order as
 * modified. discardChanges either restores a work request's original assets, attachments and tasks
 * or deletes the local order with its new ones. The single-field setters run on a shared IO
 * coroutine scope; a SYNCED order goes through saveSyncResult with MODIFIED, and any other state
 * is saved locally with its state unchanged.
 */
package app.workorder6

import android.content.Context
import android.widget.Toast
import app.analytics.AnalyticsTracker
import app.asset.dao.AssetFacade
import app.attachment.db.AttachmentRepository
import app.attachment.db.OwnerType
import app.storage.convert.SyncState
import app.maintenance.data.MaintenanceTypeRepository
import app.maintenance.data.PriorityFacade
import app.maintenance.data.WorkOrderStatusRepository
import app.resources2.StringIds
import app.storage.participant.ParticipantType
import app.task.dao.TaskRepository
import app.ui.util.AttachmentUtils
import app.ui.util.ExifHelper
import app.workorder5.WorkOrderRepository
import app.workorder5.WorkOrderAssetRepository
import app.workorder5.WorkorderStatus
import fiix.ext.splitPipeList
import fiix.storage.BaseEntity
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.lookup.FiixMaintenanceType
import fiix.storage.lookup.FiixPriority
import fiix.storage.lookup.FiixWorkorderStatus
import fiix.storage.people.Participant
import fiix.storage.task.FiixTask
import fiix.storage.workorder.FiixWorkorder
import fiix.tech.auth.AuthManager
import fiix.tech.data.helper.ParticipantHelper
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.workorder.edit.CycleCountStockRow
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Subclasses supply assignment, assignee updates and building; none of those three abstract
 * methods is called from this class.
 */
abstract class WorkOrderManager(
    private val context: Context,
    private val maintenanceTypeRepository: MaintenanceTypeRepository,
    private val priorityRepository: PriorityFacade,
    private val workOrderStatusRepository: WorkOrderStatusRepository,
    private val attachmentRepository: AttachmentRepository,
    protected val taskRepository: TaskRepository,
    protected val workOrderRepository: WorkOrderRepository,
    private val assetRepository: AssetFacade,
    private val workOrderAssetRepository: WorkOrderAssetRepository,
    private val prefs: TenantSettingsStore
) {
    /**
     * Toasts, the user profile, resource strings and analytics read the context through this
     * reference. initializeNewWorkOrder throws when it is empty, and showSummary does nothing.
     */
    private val contextRef: WeakReference<Context?> = WeakReference(this.context)
    /**
     * Every single-field setter launches here, so it returns before the save runs, and the
     * caller's model is mutated on an IO thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    abstract fun assignWorkOrder(
        workorder: FiixWorkorder,
        id: String?,
        label: String?,
        controlCase: ParticipantType?
    )

    abstract fun buildWorkOrder(status: FiixWorkorder): FiixWorkorder

    abstract fun updateAssignee(
        workorder: FiixWorkorder,
        participantRemoteId: String?,
        workerDisplayLabel: String?,
        participantType: ParticipantType?,
        includeAvatar: Boolean = false
    )

    /**
     * Both ids are read from the settings store on each access and are null when the setting is
     * unset.
     */
    private val defaultWorkOrderStatusId: String?
        get() = prefs.getStringSetting("fiix_defaultWorkOrderStatusId", null as String?)

    private val defaultWorkRequestStatusId: String?
        get() = prefs.getStringSetting("fiix_defaultWorkRequestStatusId", null as String?)

    /**
     * Read as a site setting that defaults to false, so updateAssets keeps one asset unless the
     * site enables this.
     */
    private fun isMultiAssetAllowed(): Boolean {
        return prefs.getSiteBooleanSetting(
            "fiix_AllowMultiAssetWorkOrders", "",
            false
        )
    }

    // A work order that carries the default work request status is handled as a work request
    private fun isDefaultStatus(originalWo: FiixWorkorder?): Boolean {
        // Without an order to check, the code treats it as a regular work order, not a work
        // request.
        if (originalWo == null) {
            return false
        }
        val defaultId = this.defaultWorkRequestStatusId
        // The non-null check stops an order with no status from matching when no default work
        // request status is configured, since null == null would be true.
        return originalWo.statusId != null && originalWo.statusId == defaultId
    }

    /**
     * Leaves any status already on the order, so it only fills in a status for orders that have
     * none.
     */
    private fun applyDefaultStatus(workOrder: FiixWorkorder) {
        if (!workOrder.statusId.isNullOrEmpty()) {
            Logger.logger.log(
                "Status ID already set to: " +
                        workOrder.statusId +
                        " (label= " +
                        workOrder.statusLabel +
                        ", control= " +
                        workOrder.priorityLevel +
                        ")"
            )
        } else {
            val statusId = this.defaultWorkOrderStatusId
            if (statusId != null && statusId.length != 0) {
                // If nothing is found, the setting is read again and looked up a second time
                // before giving up.
                var defStatus = this.workOrderStatusRepository.getByRemoteId(statusId)
                if (defStatus == null) {
                    defStatus = this.workOrderStatusRepository.getByRemoteId(
                        this.defaultWorkOrderStatusId
                    )
                }
                if (defStatus == null) {
                    Logger.logger.log("No Status found for ID: $statusId")
                } else {
                    // The status's control value is stored in priorityLevel, the same field that
                    // setStatus fills.
                    workOrder.statusId = defStatus.remoteId
                    workOrder.statusLabel = defStatus.name
                    workOrder.priorityLevel = defStatus.control
                }
            } else {
                // A missing or empty default leaves the order without a status; the user is told
                // by a long toast.
                Logger.logger.log("No valid default Status ID found!")
                Toast.makeText(this.contextRef.get(), StringIds.noDefaultStatus, Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    /**
     * Only SYNCED becomes MODIFIED, so CREATED and other pending states keep the state the sync
     * step expects. The modified time is stamped on every call.
     */
    private fun updateLocally(woModel: FiixWorkorder) {
        if (SyncState.SYNCED == woModel.syncState) {
            woModel.syncState = SyncState.MODIFIED
        }
        woModel.modified = System.currentTimeMillis()
        this.workOrderRepository.saveLocally(woModel)
        Logger.logger.logFormatted(
            "Work Order updated with local id: %s",
            woModel.id
        )
    }

    /**
     * Unknown ids give a null maintenance type. A null model is ignored. A SYNCED order is saved
     * via saveSyncResult as MODIFIED so it syncs again; other states are saved as they are.
     */
    fun setMaintenanceType(woModel: FiixWorkorder?, maintenanceTypeId: String?) {
        scope.launch {
            if (woModel != null) {
                woModel.setMaintenanceType(findMaintenanceType(maintenanceTypeId))
                if (woModel.syncState == SyncState.SYNCED) {
                    workOrderRepository.saveSyncResult(woModel, SyncState.MODIFIED)
                } else {
                    workOrderRepository.saveLocally(woModel)
                }
            }
        }
    }

    /**
     * Same save pattern as setMaintenanceType; an unknown id sets a null priority.
     */
    fun setPriority(woModel: FiixWorkorder?, priorityId: String?) {
        scope.launch {
            if (woModel != null) {
                woModel.setPriority(findPriority(priorityId))
                if (woModel.syncState == SyncState.SYNCED) {
                    workOrderRepository.saveSyncResult(woModel, SyncState.MODIFIED)
                } else {
                    workOrderRepository.saveLocally(woModel)
                }
            }
        }
    }

    /**
     * Stores the completion date with the same save pattern.
     */
    fun setTime(woModel: FiixWorkorder?, timeMs: Long) {
        scope.launch {
            if (woModel != null) {
                woModel.dateCompleted = timeMs
                if (woModel.syncState == SyncState.SYNCED) {
                    workOrderRepository.saveSyncResult(woModel, SyncState.MODIFIED)
                } else {
                    workOrderRepository.saveLocally(woModel)
                }
            }
        }
    }

    /**
     * An unknown status id clears statusId, statusLabel and priorityLevel. A CLOSED status stamps
     * the completion date with the current time, replacing any value from setTime.
     */
    fun setStatus(woModel: FiixWorkorder?, statusId: String?) {
        scope.launch {
            if (woModel != null) {
                val selectedStatus = findWorkOrderStatus(statusId)
                woModel.statusId = selectedStatus?.remoteId
                if (selectedStatus?.control == WorkorderStatus.CLOSED) {
                    woModel.dateCompleted = System.currentTimeMillis()
                }
                woModel.statusLabel = selectedStatus?.name
                woModel.priorityLevel = selectedStatus?.control
                if (woModel.syncState == SyncState.SYNCED) {
                    workOrderRepository.saveSyncResult(woModel, SyncState.MODIFIED)
                } else {
                    workOrderRepository.saveLocally(woModel)
                }
            }
        }
    }

    /**
     * Saves the model as it stands, with the same SYNCED to MODIFIED rule as the setters.
     */
    fun syncWorkOrder(woModel: FiixWorkorder?) {
        scope.launch {
            if (woModel != null) {
                if (woModel.syncState == SyncState.SYNCED) {
                    workOrderRepository.saveSyncResult(woModel, SyncState.MODIFIED)
                } else {
                    workOrderRepository.saveLocally(woModel)
                }
            }
        }
    }

    /**
     * A DRAFT is promoted and inserted; any other state is only stamped as modified. createDraft
     * is called with the default work request status id in both cases.
     */
    public fun saveChanges(remoteId: String?, wo: FiixWorkorder) {
        if (SyncState.DRAFT == wo.syncState) {
            this.initializeNewWorkOrder(wo, remoteId)
        } else {
            this.updateLocally(wo)
        }
        this.assetRepository.createDraft(this.defaultWorkRequestStatusId)
    }

    public fun findMaintenanceType(remoteId: String?): FiixMaintenanceType? {
        return this.maintenanceTypeRepository.getByRemoteId(remoteId)
    }

    public fun findPriority(remoteId: String?): FiixPriority? {
        return this.priorityRepository.lookupByRemoteId(remoteId)
    }

    public fun findWorkOrderStatus(remoteId: String?): FiixWorkorderStatus? {
        return this.workOrderStatusRepository.getByRemoteId(remoteId)
    }

    /**
     * Any draft that findEntity returns for this site is discarded first. That call passes only
     * its remoteId, so originalWo is null, isDefaultStatus is false and the delete branch removes
     * it with its new attachments and tasks.
     */
    public fun createWorkOrder(siteId: String?, assetId: String?): String? {
        Logger.logger.log("Workorder Model - CREATE(assetRemoteId): $assetId (siteId:$siteId)")
        val existingDraft: BaseEntity? = this.workOrderRepository.findEntity(siteId)
        if (existingDraft != null) {
            this.discardChanges(existingDraft.remoteId)
        }
        val draftWo = FiixWorkorder()
        draftWo.syncState = SyncState.DRAFT
        draftWo.siteId = siteId
        this.applyDefaultStatus(draftWo)
        // The local id comes from the insert, and the asset steps below need the stored row.
        draftWo.id = this.workOrderRepository.insert(draftWo)
        // The asset is attached only when the draft does not already have it and findAsset returns
        // it; otherwise the draft keeps no asset.
        if (!CycleCountStockRow.hasAsset(draftWo, assetId)) {
            val assetEntity = this.assetRepository.findAsset(assetId)
            if (assetEntity != null) {
                Logger.logger.log("Asset id \"$assetId\" found...")
                draftWo.assetIds = AttachmentUtils.codeOf(assetEntity.remoteId)
                // Saved with the asset id before linkAssets runs; the second save then stores
                // the names read back after linking.
                this.workOrderRepository.saveLocally(draftWo)
                this.workOrderAssetRepository.linkAssets(draftWo, assetEntity.remoteId)
                draftWo.scanCode = this.workOrderAssetRepository.assetNamesFor(draftWo.remoteId)
                draftWo.title = ExifHelper.joinImagableNames(assetEntity)
                this.workOrderRepository.saveLocally(draftWo)
            } else {
                Logger.logger.log("Asset id \"$assetId\" was not found...")
            }
        }
        // The caller gets the draft's remoteId, which is the key later passed to saveChanges and
        // discardChanges.
        return draftWo.remoteId
    }

    /**
     * Fills a blank remoteId from accountName and throws if that is null, then throws if the
     * context is gone. After that the order becomes CREATED with the current user as submitter.
     */
    protected open fun initializeNewWorkOrder(wo: FiixWorkorder, remoteId: String?) {
        if (wo.remoteId.isBlank()) {
            if (wo.accountName == null) {
                throw IllegalArgumentException("Required value was null.".toString())
            }
            wo.remoteId = wo.accountName ?: ""
        }
        if (this.contextRef.get() == null) {
            throw IllegalArgumentException("Required value was null.".toString())
        }
        val currentUser = AuthManager.getUserProfile(this.contextRef.get() as Context)
        val participantHelper = ParticipantHelper()
        val submitterId = currentUser?.remoteId
        // The helper is given exactly one USER participant, so its suggested label and image
        // describe the current user.
        participantHelper.participants = arrayOf<Participant>(
            Participant(
                submitterId,
                currentUser?.displayName,
                currentUser?.avatarUrl,
                ParticipantType.USER
            )
        )

        wo.syncState = SyncState.CREATED
        // The remoteId argument is stored as the order's siteId.
        wo.siteId = remoteId
        wo.submitterName = participantHelper.suggestedDisplayLabel
        wo.submitterImageUrl = participantHelper.suggestedImageUri
        wo.submitterId = currentUser?.remoteId
        wo.accountCode = this.contextRef.get()?.resources?.getString(StringIds.defaultAccountCode)
        // After the insert, asset links and tasks are moved to the same CREATED state so they sync
        // with the order.
        this.workOrderRepository.insert(wo)
        if (!wo.remoteId.isNullOrBlank()) {
            this.workOrderAssetRepository.markSyncState(wo.remoteId, wo.syncState)
        }
        this.taskRepository.updateSyncState(wo.remoteId, null as String?, wo.syncState)
        this.workOrderRepository.markCreated(wo.remoteId)
    }

    fun discardChanges(
        remoteId: String?,
        originalWo: FiixWorkorder? = null,
        originalFileIdList: List<String?> = emptyList(),
        originalTaskList: List<FiixTask> = emptyList()
    ) {
        // A null remoteId does nothing, not even logging.
        if (remoteId != null) {
            val attachmentCount: Int
            val taskCount: Int
            val result: Long
            if (this.isDefaultStatus(originalWo)) {
                // Work request: restore the original assets, attachments and tasks
                if (originalWo != null) {
                    // The original order is saved back and its original asset ids are linked
                    // again, undoing asset edits made during the session.
                    this.workOrderAssetRepository.assetNamesFor(originalWo.remoteId)
                    this.workOrderRepository.saveLocally(originalWo)
                    val assetIdList =
                        originalWo.splitPipeList()
                    this.workOrderAssetRepository.linkAssets(
                        originalWo,
                        *assetIdList
                    )
                }
                // CREATED attachments are listed against the original file ids; the DELETED count
                // below is the one that is logged.
                val createdAttachments = this.attachmentRepository.listFiltered(
                    remoteId,
                    OwnerType.WORK_ORDER,
                    SyncState.CREATED,
                    originalFileIdList
                )
                this.attachmentRepository.countMapped(createdAttachments)
                attachmentCount = this.attachmentRepository.countFiltered(
                    remoteId,
                    OwnerType.WORK_ORDER,
                    SyncState.DELETED,
                    originalFileIdList
                )
                // Original tasks are written back first; then the DELETED state and original task
                // ids are passed to deleteByRemoteIds, whose result is logged as the task count.
                for (task in originalTaskList) {
                    this.taskRepository.upsert(task)
                }
                val originalTaskIdList = originalTaskList.map { it.remoteId }

                taskCount = this.taskRepository.deleteByRemoteIds(
                    remoteId,
                    SyncState.DELETED,
                    originalTaskIdList
                )
                // A work request is kept, not deleted, so a single discard sync is started and the
                // deleted-order count is logged as 0.
                Sync2.singleSync(this.context, SingleSyncType.DISCARD_WORK_REQUEST)
                Logger.logger.log(
                    "Discard Work request changes. attachment deleted: $attachmentCount and task deleted: $taskCount"
                )
                result = 0L
            } else {
                // Otherwise the local work order is deleted with its new attachments and tasks
                val allAttachments = this.attachmentRepository.listFiltered(
                    remoteId,
                    OwnerType.WORK_ORDER,
                    SyncState.CREATED,
                    emptyList()
                )
                this.attachmentRepository.countMapped(allAttachments)
                attachmentCount = allAttachments.size
                // Deletes the local order; the returned count is logged as "wo deleted".
                result = this.workOrderRepository.deleteByIds(
                    listOf(
                        remoteId
                    )
                )
                taskCount = this.taskRepository.deleteByParentAndState(
                    remoteId,
                    SyncState.DELETED
                )
            }

            Logger.logger.log("attachments deleted: $attachmentCount, tasks deleted: $taskCount, wo deleted: $result")
        }
    }

    /**
     * Reads the stored order, signature count and task list for the same remoteId and compares
     * them with the caller's values. This sets the assignee and charge fields on the passed
     * workOrder, and on the stored copy for work requests, before comparing. Example: an original
     * attachment count of 2 against a current count of 3 returns false even when the order fields
     * match.
     */
    fun isUnchanged(
        workOrder: FiixWorkorder,
        originalTaskList: List<FiixTask>?,
        currentAssigneeId: String?,
        currentChargeLabel: String?,
        originalAttachmentCount: Int
    ): Boolean {
        val currentWo =
            this.workOrderRepository.findByRemoteId(workOrder.remoteId)
        val currentAttachmentCount =
            this.attachmentRepository.countWorkOrderSignatures(workOrder.remoteId)

        val currentTaskList =
            this.taskRepository.listByWorkOrderAndState(workOrder.remoteId, SyncState.DELETED)
        // Assignee fields are not compared for work requests
        if (this.isDefaultStatus(currentWo)) {
            workOrder.assignedId = null
            workOrder.chargeDepartmentDescription = null
            currentWo.assignedId = null
            currentWo.chargeDepartmentDescription = null
        } else {
            // For a regular order the caller's current assignee and charge label go onto
            // workOrder, so a picker change differs from the stored record.
            workOrder.assignedId = currentAssigneeId
            workOrder.chargeDepartmentDescription = currentChargeLabel
        }
        // The order comparison uses FiixWorkorder's equals; the task lists are compared element by
        // element with List equality.
        return workOrder == currentWo && originalAttachmentCount == currentAttachmentCount &&
            originalTaskList == currentTaskList
    }

    /**
     * Sends nothing when the context is gone. Asset, task and attachment counts are numbers, and
     * the two dates are sent only as whether they are set.
     */
    protected fun showSummary(wo: FiixWorkorder) {
        val analyticMap: MutableMap<String, Any> = HashMap<String, Any>()
        val ctx = contextRef.get()
        if (ctx != null) {
            analyticMap.put(ctx.getString(StringIds.assetCount), wo.splitPipeList().size)
            analyticMap.put(
                ctx.getString(StringIds.taskCount),
                taskRepository.countByWorkOrder(wo.remoteId)
            )
            analyticMap.put(
                ctx.getString(StringIds.attachmentCount),
                attachmentRepository.countWorkOrderSignatures(wo.remoteId)
            )
            // Kotlin's toString turns a null priority level into the text "null".
            analyticMap.put(ctx.getString(StringIds.priorityLevel), wo.priorityLevel.toString())
            analyticMap.put(ctx.getString(StringIds.dateCompleted), wo.dateCompleted != null)
            analyticMap.put(
                ctx.getString(StringIds.suggestedStartDate),
                wo.suggestedStartDate != null
            )
            val eventName = ctx.getString(StringIds.summaryEvent)
            AnalyticsTracker.trackEvent(ctx, eventName, analyticMap)
        }
    }

    /**
     * Runs on the calling thread, unlike the setters. With multi-asset off, a selection of ["a",
     * "b", "c"] keeps only "a". A null or empty selection clears assetIds and scanCode.
     */
    fun updateAssets(woModel: FiixWorkorder?, checkedAssetArray: Array<String>?) {
        if (woModel != null) {
            Logger.logger
                .log("Update WO Assets: " + checkedAssetArray?.joinToString())
            val newAssetArray: Array<String>? =
                if (checkedAssetArray != null &&
                    !this.isMultiAssetAllowed() &&
                    checkedAssetArray.size > 1
                ) {
                    arrayOf<String>(checkedAssetArray[0])
                } else {
                    checkedAssetArray
                }
            if (newAssetArray == null || newAssetArray.isEmpty()) {
                woModel.scanCode = null
                woModel.assetIds = null as String?
            } else {
                woModel.assetIds = AttachmentUtils.codeOf(*newAssetArray)
            }

            // The work order is saved before linking, so the link step sees the stored asset ids.
            if (woModel.syncState == SyncState.SYNCED) {
                workOrderRepository.saveSyncResult(woModel, SyncState.MODIFIED)
            } else {
                workOrderRepository.saveLocally(woModel)
            }
            // An empty but non-null selection is still passed to linkAssets.
            if (newAssetArray != null) {
                workOrderAssetRepository.linkAssets(woModel, *newAssetArray)
            }
            // The names are read back once the links are stored (as the draft's are), then saved.
            if (!newAssetArray.isNullOrEmpty()) {
                woModel.scanCode = this.workOrderAssetRepository.assetNamesFor(woModel.remoteId)
                workOrderRepository.saveLocally(woModel)
            }
        }
    }

    /**
     * Changes only the status label; statusId and priorityLevel stay as they were.
     */
    fun setLabel(woModel: FiixWorkorder?, sig: String?) {
        scope.launch {
            if (woModel != null) {
                woModel.statusLabel = sig
                if (woModel.syncState == SyncState.SYNCED) {
                    workOrderRepository.saveSyncResult(woModel, SyncState.MODIFIED)
                } else {
                    workOrderRepository.saveLocally(woModel)
                }
            }
        }
    }

    /**
     * Stores the completion notes with the same save pattern as the other setters.
     */
    fun setNotes(woModel: FiixWorkorder?, notes: String?) {
        scope.launch {
            if (woModel != null) {
                woModel.completionNotes = notes
                if (woModel.syncState == SyncState.SYNCED) {
                    workOrderRepository.saveSyncResult(woModel, SyncState.MODIFIED)
                } else {
                    workOrderRepository.saveLocally(woModel)
                }
            }
        }
    }

    /**
     * The value is stored as the suggested start date, not the completion date that setTime
     * writes.
     */
    fun setTimeValue(woModel: FiixWorkorder?, time: Long) {
        scope.launch {
            if (woModel != null) {
                woModel.suggestedStartDate = time
                if (woModel.syncState == SyncState.SYNCED) {
                    workOrderRepository.saveSyncResult(woModel, SyncState.MODIFIED)
                } else {
                    workOrderRepository.saveLocally(woModel)
                }
            }
        }
    }
}

/** The ids of the work order's assets, as the splitPipeList property gives them. */
private fun FiixWorkorder.splitPipeList(): Array<String> = splitPipeList
