/*
 * Builds Android WorkManager one-time work requests for sync runs, and maps each single-action
 * sync type to its worker. newSync assembles a queue of request groups for one Request kind.
 * First-time syncs get a pre-sync group and a pull group. Full syncs get token and settings
 * groups, then pull and id-check groups. Work-order syncs get only the work-order id-check group.
 * Every kind except the two initializers then ends with the same three groups: logout and state
 * rules, post-sync, and sync log. Helpers each return a new list built through RequestBuilder,
 * tagged with a stage prefix plus the worker's simple class name.
 */
package fiix.tech.network.sync2

import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf

import fiix.tech.network.sync2.single.AddLogWorkSingle
import fiix.tech.network.sync2.single.AddMeterReadingSingle
import fiix.tech.network.sync2.single.AddMiscCostSingle
import fiix.tech.network.sync2.single.AddTaskSingle
import fiix.tech.network.sync2.single.AddWorkOrderPartSingle
import fiix.tech.network.sync2.single.AddWorkOrderSingle
import fiix.tech.network.sync2.single.AttachmentDeletionSingle
import fiix.tech.network.sync2.single.AttachmentPostSingle
import fiix.tech.network.sync2.single.CFSingle
import fiix.tech.network.sync2.single.CustomizationsSingle
import fiix.tech.network.sync2.single.DiscardWorkRequestSingle
import fiix.tech.network.sync2.single.ESignaturePostSingle
import fiix.tech.network.sync2.single.MoveAssetDifferentSiteSingle
import fiix.tech.network.sync2.single.MoveAssetSameSiteSingle
import fiix.tech.network.sync2.single.SingleActionWork
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.network.sync2.single.StockSingle
import fiix.tech.network.sync2.single.UpdateAssetSingle
import fiix.tech.network.sync2.single.UpdateAssetStatusChangeSingle
import fiix.tech.network.sync2.single.UpdateCycleCountSingle
import fiix.tech.network.sync2.single.UpdateLogWorkSingle
import fiix.tech.network.sync2.single.UpdateMiscCostSingle
import fiix.tech.network.sync2.single.UpdateTaskSingle
import fiix.tech.network.sync2.single.UpdateUserPref
import fiix.tech.network.sync2.single.UpdateWorkOrderPartSingle
import fiix.tech.network.sync2.single.UpdateWorkRequestSingle
import fiix.tech.network.sync2.single.WOSingle
import fiix.tech.network.sync2.workers.SyncLogWorker
import fiix.tech.network.sync2.workers.auth.TokenRefresherWorker
import fiix.tech.network.sync2.workers.calculations.AssetCalculationWorker
import fiix.tech.network.sync2.workers.idcheck.AssetBOMRemoveWorker
import fiix.tech.network.sync2.workers.idcheck.AssetReasonRemoveWorker
import fiix.tech.network.sync2.workers.idcheck.AttachmentRemoveWorker
import fiix.tech.network.sync2.workers.idcheck.BusinessRemoveWorker
import fiix.tech.network.sync2.workers.idcheck.CycleCountRemoveWorker
import fiix.tech.network.sync2.workers.idcheck.EquipmentRemoveWorker
import fiix.tech.network.sync2.workers.idcheck.FacilityRemoveWorker
import fiix.tech.network.sync2.workers.idcheck.FailureCodesRemoveWorker
import fiix.tech.network.sync2.workers.idcheck.LogWorkRemoveWorker
import fiix.tech.network.sync2.workers.idcheck.LookupUnitsRemoveWorker
import fiix.tech.network.sync2.workers.idcheck.MeterReadingRemoveWorker
import fiix.tech.network.sync2.workers.idcheck.NorbeVelRemoveWorker
import fiix.tech.network.sync2.workers.idcheck.NorbeVelTypeRemoveWorker
import fiix.tech.network.sync2.workers.idcheck.PartsRemoveWorker
import fiix.tech.network.sync2.workers.idcheck.SiteParticipantRemoveWorker
import fiix.tech.network.sync2.workers.idcheck.SiteRemoveWorker
import fiix.tech.network.sync2.workers.idcheck.StockRemoveWorker
import fiix.tech.network.sync2.workers.idcheck.TaskRemoveWorker
import fiix.tech.network.sync2.workers.idcheck.ToolsRemoveWorker
import fiix.tech.network.sync2.workers.idcheck.WorkOrderAssetRemoveWorker
import fiix.tech.network.sync2.workers.idcheck.WorkOrderBusinessRemoveWorker
import fiix.tech.network.sync2.workers.idcheck.WorkOrderPartRemoveWorker
import fiix.tech.network.sync2.workers.idcheck.WorkOrderRemoveWorker
import fiix.tech.network.sync2.workers.idcheck.WorkOrderStatusRemoveWorker
import fiix.tech.network.sync2.workers.postsync.CheckLogoutWorker
import fiix.tech.network.sync2.workers.postsync.FCMUpdateWorker
import fiix.tech.network.sync2.workers.postsync.FinalizeWorker
import fiix.tech.network.sync2.workers.postsync.NotificationWorker
import fiix.tech.network.sync2.workers.postsync.PostUpdateWorker
import fiix.tech.network.sync2.workers.postsync.StateControlRulesWorker
import fiix.tech.network.sync2.workers.presync.CustomValuesGetWorker
import fiix.tech.network.sync2.workers.presync.TenantWorker
import fiix.tech.network.sync2.workers.pull.AccountWorker
import fiix.tech.network.sync2.workers.pull.AppUpgradeWorker
import fiix.tech.network.sync2.workers.pull.AssetBOMWorker
import fiix.tech.network.sync2.workers.pull.AssetCategoryMetadataWorker
import fiix.tech.network.sync2.workers.pull.AssetReasonWorker
import fiix.tech.network.sync2.workers.pull.AttachmentStreamWorker
import fiix.tech.network.sync2.workers.pull.BusinessWorker
import fiix.tech.network.sync2.workers.pull.CFMetaDataWorker
import fiix.tech.network.sync2.workers.pull.ChargeDepartmentWorker
import fiix.tech.network.sync2.workers.pull.CycleCountBulkWorker
import fiix.tech.network.sync2.workers.pull.EquipmentBulkWorker
import fiix.tech.network.sync2.workers.pull.FacilityBulkWorker
import fiix.tech.network.sync2.workers.pull.FailureCodesWorker
import fiix.tech.network.sync2.workers.pull.LogWorkGetWorker
import fiix.tech.network.sync2.workers.pull.LookupUnitsGetWorker
import fiix.tech.network.sync2.workers.pull.MeterReadingBulkWorker
import fiix.tech.network.sync2.workers.pull.NorbeVelBulkWorker
import fiix.tech.network.sync2.workers.pull.NorbeVelTypeBulkWorker
import fiix.tech.network.sync2.workers.pull.PartsBulkWorker
import fiix.tech.network.sync2.workers.pull.SettingsWorker
import fiix.tech.network.sync2.workers.pull.SiteGetWorker
import fiix.tech.network.sync2.workers.pull.SiteParticipantBulkWorker
import fiix.tech.network.sync2.workers.pull.StockBulkWorker
import fiix.tech.network.sync2.workers.pull.TasksBulkWorker
import fiix.tech.network.sync2.workers.pull.ToolsBulkWorker
import fiix.tech.network.sync2.workers.pull.WorkOrderAssetGetWorker
import fiix.tech.network.sync2.workers.pull.WorkOrderBulkWorker
import fiix.tech.network.sync2.workers.pull.WorkOrderBusinessGetWorker
import fiix.tech.network.sync2.workers.pull.WorkOrderMaintenanceTypeGetWorker
import fiix.tech.network.sync2.workers.pull.WorkOrderPartGetWorker
import fiix.tech.network.sync2.workers.pull.WorkOrderPriorityGetWorker
import fiix.tech.network.sync2.workers.pull.WorkOrderStatusGetWorker

import java.util.LinkedList
import java.util.Queue

/**
 * The class holds no state and every member sits in the companion, so callers use
 * SyncFactory.newSync and SyncFactory.getSingleActionWork without an instance.
 */
class SyncFactory {
    /**
     * These are the sync kinds newSync understands, and tag is a fixed label per kind. Tags are
     * not unique: SCHEDULE and MANUAL both carry "full-sync", so the tag cannot tell them apart,
     * while the sync log request receives the enum name instead.
     */
    enum class Request(val tag: String) {
        SCHEDULE("full-sync"),
        SCHEDULE_WORK_ORDER("work-order-sync"),
        /**
         * MANUAL builds exactly the same groups as SCHEDULE in newSync; the only difference is
         * that SCHEDULE makes FinalizeWorker's scheduled flag true.
         */
        MANUAL("full-sync"),
        FIRST_TIME("first-sync"),
        /**
         * ACTION reaches the empty else branch of newSync, so it receives only the three trailing
         * groups.
         */
        ACTION("action-sync"),
        /**
         * SCHEDULE_INITIALIZER makes newSync return an empty queue before any trailing group is
         * added.
         */
        SCHEDULE_INITIALIZER("init-scheduled-sync"),
        /**
         * SCHEDULE_RUNNER also takes the else branch, and it passes false for scheduled even
         * though its name suggests a scheduled run.
         */
        SCHEDULE_RUNNER("schedule-runner"),
        /**
         * SCHEDULE_WORK_ORDER_INITIALIZER also makes newSync return an empty queue.
         */
        SCHEDULE_WORK_ORDER_INITIALIZER("init-scheduled-work-order-sync"),
        SCHEDULE_WORK_ORDER_RUNNER("schedule-work-order-runner");
    }

    companion object {
        /**
         * A new action object is created on each call, and build() is applied to whichever branch
         * matched, so the caller gets a built SingleActionWork rather than the raw action. The
         * when is an expression with no else, so the compiler demands a branch for every
         * SingleSyncType constant; a new constant will not compile until it is mapped here.
         */
        fun getSingleActionWork(type: SingleSyncType): SingleActionWork {
            return when (type) {
                SingleSyncType.ADD_ATTACHMENT -> AttachmentPostSingle()
                SingleSyncType.ADD_ESIGNATURE -> ESignaturePostSingle()
                SingleSyncType.ADD_LOG_WORK -> AddLogWorkSingle()
                SingleSyncType.ADD_METER_READING -> AddMeterReadingSingle()
                SingleSyncType.ADD_MISC_COST -> AddMiscCostSingle()
                SingleSyncType.ADD_TASK -> AddTaskSingle()
                SingleSyncType.ADD_WORK_ORDER -> AddWorkOrderSingle()
                SingleSyncType.ADD_WORK_ORDER_PART -> AddWorkOrderPartSingle()
                SingleSyncType.DELETE_ATTACHMENT -> AttachmentDeletionSingle()
                SingleSyncType.GET_CUSTOMIZATION -> CustomizationsSingle()
                SingleSyncType.UPDATE_ASSET -> UpdateAssetSingle()
                SingleSyncType.UPDATE_ASSET_STATUS -> UpdateAssetStatusChangeSingle()
                // Several mappings do not follow the Add/Update class naming: UPDATE_CUSTOM_FIELD
                // goes to CFSingle, UPDATE_STOCK goes to StockSingle, UPDATE_WORK_ORDER goes to
                // WOSingle and UPDATE_USER_PREF goes to UpdateUserPref.
                SingleSyncType.UPDATE_CUSTOM_FIELD -> CFSingle()
                SingleSyncType.UPDATE_CYCLE_COUNT -> UpdateCycleCountSingle()
                SingleSyncType.UPDATE_LOG_WORK -> UpdateLogWorkSingle()
                SingleSyncType.UPDATE_MISC_COST -> UpdateMiscCostSingle()
                SingleSyncType.UPDATE_STOCK -> StockSingle()
                SingleSyncType.UPDATE_TASK -> UpdateTaskSingle()
                SingleSyncType.UPDATE_WORK_ORDER -> WOSingle()
                SingleSyncType.UPDATE_WORK_ORDER_PART -> UpdateWorkOrderPartSingle()
                SingleSyncType.UPDATE_WORK_REQUEST -> UpdateWorkRequestSingle()
                SingleSyncType.DISCARD_WORK_REQUEST -> DiscardWorkRequestSingle()
                SingleSyncType.MOVE_ASSET_DIFFERENT_SITE -> MoveAssetDifferentSiteSingle()
                SingleSyncType.MOVE_ASSET_SAME_SITE -> MoveAssetSameSiteSingle()
                SingleSyncType.UPDATE_USER_PREF -> UpdateUserPref()
            }.build()
        }

        /**
         * Returns groups in the order they must be taken from the queue, each group a list of
         * requests. For example, MANUAL yields seven groups: token refresher, settings, 30 pull
         * requests, 13 id-check requests, logout plus state rules, 4 post-sync requests, and the
         * sync log.
         */
        fun newSync(type: Request): Queue<List<OneTimeWorkRequest>> {
            // A LinkedList used as a Queue hands groups back in the order they were added, and the
            // order of groups below relies on that.
            val queue = LinkedList<List<OneTimeWorkRequest>>()
            when (type) {
                Request.FIRST_TIME -> {
                    // This is a separate mutable list so that the pull requests and
                    // CFMetaDataWorker end up together in one group.
                    val listedRequest: MutableList<OneTimeWorkRequest> = mutableListOf()
                    // Here += receives a List<OneTimeWorkRequest>, which is the queue's element
                    // type, so the three pre-sync requests are added as a single group.
                    queue += newPreSyncWorkers()
                    listedRequest += newPullWorkers()
                    // CFMetaDataWorker is added only on a first-time sync; full syncs never
                    // request it.
                    listedRequest += RequestBuilder.with<CFMetaDataWorker>()
                            .addTag("PULL" + CFMetaDataWorker::class.java.simpleName).build()
                    // This group goes in after the pre-sync group, so a first sync has two groups
                    // before the trailing ones.
                    queue.add(listedRequest)
                }
                Request.SCHEDULE, Request.MANUAL -> {
                    // newPrioritySyncWorkers returns a list of lists, so += resolves to the
                    // Iterable overload and adds two separate groups, the token refresher alone
                    // and then settings alone.
                    queue += newPrioritySyncWorkers()
                    // The same 30 pull requests as the first sync, but here without
                    // CFMetaDataWorker.
                    queue += newPullWorkers()
                    // The 13 id-check requests form their own group after the pull group.
                    queue += newIdCheckWorkers()
                }
                Request.SCHEDULE_WORK_ORDER -> {
                    // A work-order sync pulls nothing and only adds the 11 work-order id-check
                    // requests as one group.
                    queue += workOrderIdCheckWorkers()
                }
                // Initializer requests enqueue no workers at all
                Request.SCHEDULE_INITIALIZER, Request.SCHEDULE_WORK_ORDER_INITIALIZER -> return queue
                else -> {
                }
            }
            // This first trailing group holds two requests, and both receive scheduled=false
            // whatever the request type is. It is added for every type that did not return early
            // above.
            queue += listOf(RequestBuilder.with<CheckLogoutWorker>().setInputData(workData(false)).addTag("POST_SYNC${CheckLogoutWorker::class.java.simpleName}").build(),
                    RequestBuilder.with<StateControlRulesWorker>().setInputData(workData(false)).addTag("POST_SYNC${StateControlRulesWorker::class.java.simpleName}").build())
            // scheduled is true only for SCHEDULE; SCHEDULE_WORK_ORDER and SCHEDULE_RUNNER pass
            // false. firstSync adds FCMUpdateWorker, so FIRST_TIME gets 5 post-sync requests and
            // every other type gets 4.
            queue += newPostSyncWorkers(type == Request.SCHEDULE, type == Request.FIRST_TIME)
            // The sync log always comes last, as a group of one. It receives the enum name, for
            // example "MANUAL", which separates MANUAL from SCHEDULE even though both share the
            // tag "full-sync".
            queue += listOf(RequestBuilder.with<SyncLogWorker>()
                    .addTag("PUSH${SyncLogWorker::class.java.simpleName}")
                    .setInputData(workDataOf("request_type" to type.name))
                    .build())
            // Group counts per type: FIRST_TIME gives 5, SCHEDULE and MANUAL give 7,
            // SCHEDULE_WORK_ORDER gives 4, ACTION and both runners give 3, and the initializers
            // give 0.
            return queue
        }

        /**
         * The input of a post-sync request: whether it belongs to a scheduled sync.
         */
        private fun workData(scheduled: Boolean) = workDataOf(RequestBuilder.SCHEDULED_KEY to scheduled)

        /**
         * Returns two one-request groups so that the token refresher and settings occupy separate
         * groups, with the token first. The token refresher carries the POST_SYNC tag prefix and
         * scheduled=false input even though it sits at the head of the queue. The settings request
         * has no input data.
         */
        private fun newPrioritySyncWorkers(): List<List<OneTimeWorkRequest>> {
            return listOf(listOf(RequestBuilder.with<TokenRefresherWorker>()
                    .setInputData(workData(false))
                    .addTag("POST_SYNC${TokenRefresherWorker::class.java.simpleName}")
                    .build()
            ), listOf(RequestBuilder.with<SettingsWorker>().addTag("PULL${SettingsWorker::class.java.simpleName}").build()))
        }

        /**
         * All three requests are returned as one list, and FIRST_TIME adds that list as a single
         * group. SettingsWorker is also built in newPrioritySyncWorkers; each call creates a new
         * request object.
         */
        private fun newPreSyncWorkers(): List<OneTimeWorkRequest> {
            return listOf(
                    RequestBuilder.with<TenantWorker>().addTag("PULL${TenantWorker::class.java.simpleName}").build(),
                    RequestBuilder.with<CustomValuesGetWorker>().addTag("PULL${CustomValuesGetWorker::class.java.simpleName}").build(),
                    RequestBuilder.with<SettingsWorker>().addTag("PULL${SettingsWorker::class.java.simpleName}").build()
            )
        }

        /**
         * Builds the post-sync group in this order: PostUpdateWorker, AssetCalculationWorker,
         * NotificationWorker, then FCMUpdateWorker only when firstSync is true, and FinalizeWorker
         * last. The default values are never used inside this class, because newSync always passes
         * both arguments.
         */
        private fun newPostSyncWorkers(scheduled: Boolean = false, firstSync: Boolean = false): List<OneTimeWorkRequest> {
            val requests = mutableListOf<OneTimeWorkRequest>()
            // Every request in this group except FinalizeWorker gets scheduled=false, regardless
            // of the arguments.
            requests.add(RequestBuilder.with<PostUpdateWorker>()
                    .setInputData(workData(false)).addTag("POST_SYNC${PostUpdateWorker::class.java.simpleName}")
                    .build()
            )
            requests.add(RequestBuilder.with<AssetCalculationWorker>()
                    .setInputData(workData(false)).addTag("POST_SYNC${AssetCalculationWorker::class.java.simpleName}")
                    .build()
            )
            requests.add(RequestBuilder.with<NotificationWorker>().setInputData(workData(false)).addTag("POST_SYNC${NotificationWorker::class.java.simpleName}").build())
            if (firstSync)
                // FCMUpdateWorker is added after NotificationWorker and before FinalizeWorker, so
                // FinalizeWorker stays last whether or not this request is present.
                requests.add(RequestBuilder.with<FCMUpdateWorker>()
                        .setInputData(workData(false))
                        .addTag("POST_SYNC${FCMUpdateWorker::class.java.simpleName}").build())
            // FinalizeWorker is the only request in this class whose scheduled input can be true,
            // and that happens only for a SCHEDULE sync.
            requests.add(RequestBuilder.with<FinalizeWorker>().setInputData(workData(scheduled)).addTag("POST_SYNC${FinalizeWorker::class.java.simpleName}").build())
            return requests
        }

        /**
         * Builds 13 REMOVE-tagged requests with no input data, and only SCHEDULE and MANUAL use
         * them. Each entity type pulled in newPullWorkers has no matching remover here; the
         * work-order related removers are in workOrderIdCheckWorkers instead.
         */
        private fun newIdCheckWorkers(): List<OneTimeWorkRequest> {
            val requests = mutableListOf<OneTimeWorkRequest>()
            requests.add(RequestBuilder.with<SiteRemoveWorker>().addTag("REMOVE${SiteRemoveWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<SiteParticipantRemoveWorker>().addTag("REMOVE${SiteParticipantRemoveWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<ToolsRemoveWorker>().addTag("REMOVE${ToolsRemoveWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<FacilityRemoveWorker>().addTag("REMOVE${FacilityRemoveWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<EquipmentRemoveWorker>().addTag("REMOVE${EquipmentRemoveWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<AssetReasonRemoveWorker>().addTag("REMOVE${AssetReasonRemoveWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<LookupUnitsRemoveWorker>().addTag("REMOVE${LookupUnitsRemoveWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<MeterReadingRemoveWorker>().addTag("REMOVE${MeterReadingRemoveWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<StockRemoveWorker>().addTag("REMOVE${StockRemoveWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<PartsRemoveWorker>().addTag("REMOVE${PartsRemoveWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<CycleCountRemoveWorker>().addTag("REMOVE${CycleCountRemoveWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<AssetBOMRemoveWorker>().addTag("REMOVE${AssetBOMRemoveWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<BusinessRemoveWorker>().addTag("REMOVE${BusinessRemoveWorker::class.java.simpleName}").build())
            return requests
        }

        /**
         * Builds 11 REMOVE-tagged requests with no input data, and only SCHEDULE_WORK_ORDER uses
         * them. Because newSync returns them as one group, nothing here orders one remover before
         * another except list position.
         */
        private fun workOrderIdCheckWorkers(): List<OneTimeWorkRequest> {
            val requests = mutableListOf<OneTimeWorkRequest>()
            requests.add(RequestBuilder.with<WorkOrderRemoveWorker>().addTag("REMOVE${WorkOrderRemoveWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<WorkOrderAssetRemoveWorker>().addTag("REMOVE${WorkOrderAssetRemoveWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<WorkOrderStatusRemoveWorker>().addTag("REMOVE${WorkOrderStatusRemoveWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<FailureCodesRemoveWorker>().addTag("REMOVE${FailureCodesRemoveWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<TaskRemoveWorker>().addTag("REMOVE${TaskRemoveWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<LogWorkRemoveWorker>().addTag("REMOVE${LogWorkRemoveWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<WorkOrderPartRemoveWorker>().addTag("REMOVE${WorkOrderPartRemoveWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<NorbeVelRemoveWorker>().addTag("REMOVE${NorbeVelRemoveWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<NorbeVelTypeRemoveWorker>().addTag("REMOVE${NorbeVelTypeRemoveWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<WorkOrderBusinessRemoveWorker>().addTag("REMOVE${WorkOrderBusinessRemoveWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<AttachmentRemoveWorker>().addTag("REMOVE${AttachmentRemoveWorker::class.java.simpleName}").build())
            return requests
        }

        /**
         * Builds 30 PULL-tagged requests with no input data, in a fixed list order. FIRST_TIME and
         * full syncs both use this list, and FIRST_TIME appends CFMetaDataWorker to a copy of it.
         */
        private fun newPullWorkers(): List<OneTimeWorkRequest> {
            val requests = mutableListOf<OneTimeWorkRequest>()
            requests.add(RequestBuilder.with<SiteGetWorker>().addTag("PULL${SiteGetWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<LookupUnitsGetWorker>().addTag("PULL${LookupUnitsGetWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<SiteParticipantBulkWorker>().addTag("PULL${SiteParticipantBulkWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<ToolsBulkWorker>().addTag("PULL${ToolsBulkWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<FacilityBulkWorker>().addTag("PULL${FacilityBulkWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<EquipmentBulkWorker>().addTag("PULL${EquipmentBulkWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<AssetReasonWorker>().addTag("PULL${AssetReasonWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<PartsBulkWorker>().addTag("PULL${PartsBulkWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<StockBulkWorker>().addTag("PULL${StockBulkWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<WorkOrderPriorityGetWorker>().addTag("PULL${WorkOrderPriorityGetWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<WorkOrderMaintenanceTypeGetWorker>().addTag("PULL${WorkOrderMaintenanceTypeGetWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<WorkOrderStatusGetWorker>().addTag("PULL${WorkOrderStatusGetWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<WorkOrderAssetGetWorker>().addTag("PULL${WorkOrderAssetGetWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<WorkOrderBulkWorker>().addTag("PULL${WorkOrderBulkWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<WorkOrderPartGetWorker>().addTag("PULL${WorkOrderPartGetWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<AttachmentStreamWorker>().addTag("PULL${AttachmentStreamWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<MeterReadingBulkWorker>().addTag("PULL${MeterReadingBulkWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<TasksBulkWorker>().addTag("PULL${TasksBulkWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<LogWorkGetWorker>().addTag("PULL${LogWorkGetWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<CycleCountBulkWorker>().addTag("PULL${CycleCountBulkWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<AssetBOMWorker>().addTag("PULL${AssetBOMWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<BusinessWorker>().addTag("PULL${BusinessWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<WorkOrderBusinessGetWorker>().addTag("PULL${WorkOrderBusinessGetWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<FailureCodesWorker>().addTag("PULL${FailureCodesWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<NorbeVelBulkWorker>().addTag("PULL${NorbeVelBulkWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<NorbeVelTypeBulkWorker>().addTag("PULL${NorbeVelTypeBulkWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<AssetCategoryMetadataWorker>().addTag("PULL${AssetCategoryMetadataWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<AppUpgradeWorker>().addTag("PULL${AppUpgradeWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<ChargeDepartmentWorker>().addTag("PULL${ChargeDepartmentWorker::class.java.simpleName}").build())
            requests.add(RequestBuilder.with<AccountWorker>().addTag("PULL${AccountWorker::class.java.simpleName}").build())
            // A new mutable list is returned on each call, so the callers can append to it (as
            // FIRST_TIME does) without affecting other syncs.
            return requests
        }
    }
}
