/*
 * Constructs use-case and manager objects from a context, a network client and repositories that
 * the caller supplies. It keeps no fields, so every call builds a fresh object. Each method
 * forwards its parameters into the matching constructor, and several results become inputs of
 * InteractorModule providers. The two edit model managers take nearly the same inputs; only the V5
 * manager also takes a ParticipantRepository.
 */
package app.di2

import android.content.Context
import app.asset.dao.AssetFacade
import app.attachment.db.AttachmentRepository
import app.costtracking.dao.CostTrackingDaos
import app.maintenance.data.MaintenanceTypeRepository
import app.maintenance.data.PriorityFacade
import app.maintenance.data.WorkOrderStatusRepository
import maintenancetype.MaintenanceTypeListProvider
import app.misccost.AddEditCostInteractor
import app.misccost.MiscCostTypeInteractor
import app.misccost.MiscCostTypeRepository
import repository.MiscCostSyncManager
import app.storage.participant.ParticipantRepository
import app.task.dao.TaskRepository
import app.tasks.ui.TaskInspectionHelper
import app.workorder.sync.WoDetailsInteractor
import app.workorder5.WorkOrderPartService
import app.workorder5.WorkOrderRepository
import app.workorder5.WorkOrderAssetRepository
import app.workorder6.WoEditModelManagerV5
import app.workorder6.WoEditModelManagerV6
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.network.FiixClient
import workorder.cost.MiscCostQuery
import workorder.cost.WorkOrderCostUpdater

class UseCaseModule {

    /**
     * Passes the context, the cost tracking DAOs and the work-order repository in declared order.
     * InteractorModule.provideCostTrackingViewModel takes the result.
     */
    fun provideWorkOrderCostUpdater(
        context: Context,
        costTrackingRepository: CostTrackingDaos,
        workOrderRepository: WorkOrderRepository
    ): WorkOrderCostUpdater {
        return WorkOrderCostUpdater(context, costTrackingRepository, workOrderRepository)
    }

    /**
     * Same construction as provideMiscCostQuery; only the caller's choice of
     * MiscCostSyncManager instance tells the two apart.
     */
    fun provideInMemoryMiscCostQuery(
        inMemoryMiscCostRepository: MiscCostSyncManager
    ): MiscCostQuery {
        return MiscCostQuery(inMemoryMiscCostRepository)
    }

    /**
     * Forwards the context and the maintenance type repository; the result feeds
     * InteractorModule.provideMaintenanceTypePickerInteractor.
     */
    fun provideMaintenanceTypeListProvider(
        context: Context,
        maintenanceTypePickerRepository: MaintenanceTypeRepository
    ): MaintenanceTypeListProvider {
        return MaintenanceTypeListProvider(context, maintenanceTypePickerRepository)
    }

    /**
     * Combines the context, the MiscCostSyncManager and the cost type repository into the
     * interactor that InteractorModule.provideAddEditCostViewModel wraps.
     */
    fun provideAddEditCostInteractor(
        context: Context,
        miscCostRepository: MiscCostSyncManager,
        miscCostTypeRepository: MiscCostTypeRepository
    ): AddEditCostInteractor {
        return AddEditCostInteractor(context, miscCostRepository, miscCostTypeRepository)
    }

    fun provideMiscCostTypeInteractor(
        miscCostTypeRepository: MiscCostTypeRepository
    ): MiscCostTypeInteractor {
        return MiscCostTypeInteractor(miscCostTypeRepository)
    }

    /**
     * The result serves as the query argument of InteractorModule.provideMiscCostSummaryViewModel
     * or provideMiscCostSummaryAlt.
     */
    fun provideMiscCostQuery(
        miscCostRepository: MiscCostSyncManager
    ): MiscCostQuery {
        return MiscCostQuery(miscCostRepository)
    }

    /**
     * Needs no dependencies; each call returns a new helper of the type the task completion view
     * model providers take.
     */
    fun provideTaskInspectionHelper(
    ): TaskInspectionHelper {
        return TaskInspectionHelper()
    }

    /**
     * Forwards the network client, then the work-order, part, work-order asset, task and asset
     * stores, in declared order. The result is one input of
     * InteractorModule.provideWorkOrderDetailViewModel.
     */
    fun provideWoDetailsInteractor(
        client: FiixClient,
        workOrderRepository: WorkOrderRepository,

        workOrderPartRepository: WorkOrderPartService,

        workOrderAssetRepository: WorkOrderAssetRepository,
        taskRepository: TaskRepository,
        assetRepository: AssetFacade
    ): WoDetailsInteractor {
        return WoDetailsInteractor(
            client,
            workOrderRepository,
            workOrderPartRepository,
            workOrderAssetRepository,
            taskRepository,
            assetRepository
        )
    }
    fun provideWoEditModelManagerV5(
        context: Context,
        maintenanceTypeRepository: MaintenanceTypeRepository,
        priorityRepository: PriorityFacade,
        workOrderStatusRepository: WorkOrderStatusRepository,
        attachmentRepository: AttachmentRepository,
        taskRepository: TaskRepository,
        workOrderRepository: WorkOrderRepository,
        assetRepository: AssetFacade,
        participantRepository: ParticipantRepository,
        workOrderAssetRepository: WorkOrderAssetRepository,
        prefs: TenantSettingsStore
    ): WoEditModelManagerV5 {
        // Argument order differs from the parameter list: workOrderAssetRepository is passed
        // before participantRepository. Edits here must follow the constructor's order, not the
        // method signature's.
        return WoEditModelManagerV5(
            context,
            maintenanceTypeRepository,
            priorityRepository,
            workOrderStatusRepository,
            attachmentRepository,
            taskRepository,
            workOrderRepository,
            assetRepository,
            workOrderAssetRepository,
            participantRepository,
            prefs
        )
    }

    /**
     * Takes the V5 inputs minus ParticipantRepository and forwards them in declared order. Both
     * managers are passed to InteractorModule's detail view model and edit interactor.
     */
    fun provideWoEditModelManagerV6(
        context: Context,
        maintenanceTypeRepository: MaintenanceTypeRepository,
        priorityRepository: PriorityFacade,
        workOrderStatusRepository: WorkOrderStatusRepository,
        attachmentRepository: AttachmentRepository,
        taskRepository: TaskRepository,
        workOrderRepository: WorkOrderRepository,
        assetRepository: AssetFacade,
        workOrderAssetRepository: WorkOrderAssetRepository,
        prefs: TenantSettingsStore
    ): WoEditModelManagerV6 {

        return WoEditModelManagerV6(
            context,
            maintenanceTypeRepository,
            priorityRepository,
            workOrderStatusRepository,
            attachmentRepository,
            taskRepository,
            workOrderRepository,
            assetRepository,
            workOrderAssetRepository,
            prefs
        )
    }

}
