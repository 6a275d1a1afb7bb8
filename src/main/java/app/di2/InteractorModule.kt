/*
 * Turns dependencies that the caller supplies into view models and interactors. It keeps no state,
 * so each call returns a new object. Most methods only forward their parameters to a constructor.
 * A few add something: the detail view model also gets the context's application, the edit
 * interactor and the history view model each get a fresh AuthSession, and the edit interactor also
 * gets the user profile looked up when it is built. One task-completion variant switches its
 * interactors to the in-memory data source first. Several parameter types here are built by
 * UseCaseModule and NetworkModule providers.
 */
package app.di2

import android.app.Application
import android.content.Context
import app.asset.dao.AssetFacade
import app.attachment.db.AttachmentRepository
import app.bom.dao.AssetBOMRepository
import costs.CostTrackingViewModel
import costs.MiscCostViewModel
import app.failurecodes.FailureCodesViewModel
import app.maintenance.data.PriorityFacade
import app.maintenance.data.WorkOrderStatusRepository
import maintenancetype.MaintenanceTypeListProvider
import maintenancetype.MaintenanceTypePickerInteractor
import app.misccost.AddEditCostInteractor
import app.misccost.AddEditCostViewModel
import app.misccost.MiscCostFormInteractor
import app.misccost.MiscCostTypeInteractor
import app.misccost.MiscCostTypeViewModel
import prioritypicker.PriorityPickerViewModel
import dispatch.AuthSession
import app.stock.dao.StockRepository
import app.storage.failurecodes.AssetDao
import app.storage.participant.ParticipantRepository
import app.task.dao.TaskRepository
import app.tasks.ui.TaskCompletionViewModel
import app.tasks.ui.TaskInspectionHelper
import app.ui.sheet.AssetBrowseInteractor
import app.data.UxKeeper
import app.workorder.sync.WoDetailsInteractor
import app.workorder.edit.WorkOrderEditInteractor
import app.workorder.history.WorkOrderHistoryViewModel
import app.workorder.parts.PartsViewModel
import app.workorder5.WorkOrderPartService
import app.workorder5.WorkOrderRepository
import app.workorder5.WorkOrderAssetRepository
import app.workorder6.WoEditModelManagerV5
import app.workorder6.WoEditModelManagerV6
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.auth.AuthManager
import fiix.tech.data.helper.DataSourceType
import fiix.tech.data.interactor.AssetInteractor
import fiix.tech.data.interactor.ParticipantInteractor
import fiix.tech.data.interactor.TaskInteractor
import fiix.tech.data.interactor.WOPartInteractor
import fiix.tech.data.interactor.WorkOrderAssetInteractor
import fiix.tech.data.interactor.WorkOrderInteractor
import fiix.tech.data.interactor.WorkOrderStatusInteractor
import fiix.tech.network.FiixClient
import fiix.tech.network.service.workOrder.WorkOrderService
import fiix.tech.workorder.detail.WorkOrderDetailViewModel
import workorder.cost.MiscCostQuery
import workorder.cost.WorkOrderCostUpdater

class InteractorModule {

    /**
     * UseCaseModule.provideAddEditCostInteractor builds an interactor of this type from a context
     * and two repositories.
     */
    fun provideAddEditCostViewModel(
        createMiscCostInteractor: AddEditCostInteractor
    ): AddEditCostViewModel {
        return AddEditCostViewModel(createMiscCostInteractor)
    }

    /**
     * Passes the asset DAO, work-order repository, work-order service and tenant settings straight
     * through in that order. NetworkModule.provideWorkOrderService can supply the service.
     */
    fun provideFailureCodesViewModel(
        failureCodesRepository: AssetDao,
        woRepo: WorkOrderRepository,
        workOrderService: WorkOrderService,
        prefs: TenantSettingsStore
    ) : FailureCodesViewModel {
        return FailureCodesViewModel(failureCodesRepository, woRepo, workOrderService, prefs)
    }

    fun provideAssetBrowseInteractor(
        assetRepository: AssetFacade
    ): AssetBrowseInteractor {
        return AssetBrowseInteractor(assetRepository)
    }

    /**
     * Derives the Application by casting context.applicationContext, so any Context can be passed
     * as long as its application context is an Application; otherwise the cast throws
     * ClassCastException. The first nine arguments go by position and the rest by name, so those
     * nine must stay in the constructor's order.
     */
    fun provideWorkOrderDetailViewModel(
        context: Context,
        assetInteractor: AssetInteractor,
        workOrderAssetInteractor: WorkOrderAssetInteractor,
        workOrderPartInteractor: WOPartInteractor,
        taskInteractor: TaskInteractor,
        workOrderInteractor: WorkOrderInteractor,
        workOrderStatusInteractor: WorkOrderStatusInteractor,
        woDetailsInteractor: WoDetailsInteractor,
        participantInteractor: ParticipantInteractor,
        woEditModelManagerV5: WoEditModelManagerV5,
        woEditModelManagerV6: WoEditModelManagerV6,
        fiixPrefs: TenantSettingsStore
    ): WorkOrderDetailViewModel {

        // The parameter after participantInteractor keeps its default value
        return WorkOrderDetailViewModel(
            context.applicationContext as Application,
            assetInteractor,
            workOrderAssetInteractor,
            workOrderPartInteractor,
            taskInteractor,
            workOrderInteractor,
            workOrderStatusInteractor,
            woDetailsInteractor,
            participantInteractor,
            editModelManagerV5 = woEditModelManagerV5,
            editModelManagerV6 = woEditModelManagerV6,
            fiixPrefs = fiixPrefs
        )
    }

    /**
     * Three pairs of parameters share a type: WorkOrderRepository, WorkOrderAssetRepository and
     * TaskRepository each appear once as persisted and once as in-memory. Only their position
     * tells them apart, and the compiler cannot catch a swap, either in callers or in the
     * constructor call below.
     */
    fun provideWorkOrderEditInteractor(
        application: Application,
        workOrderStatusRepository: WorkOrderStatusRepository,
        assetRepository: AssetFacade,
        participantRepository: ParticipantRepository,
        attachmentRepository: AttachmentRepository,
        persistedTaskRepository: TaskRepository,
        persistedWorkOrderAssetRepository: WorkOrderAssetRepository,
        persistedWorkOrderRepository: WorkOrderRepository,
        inMemoryWorkOrderRepository: WorkOrderRepository,
        inMemoryWorkOrderAssetRepository: WorkOrderAssetRepository,
        inMemoryTaskRepository: TaskRepository,
        woEditModelManagerV5: WoEditModelManagerV5,
        woEditModelManagerV6: WoEditModelManagerV6,
    ): WorkOrderEditInteractor {

        // Looks the profile up through AuthManager using the application, so each call to this
        // provider does its own lookup at build time.
        val profile = AuthManager.getUserProfile(application)

        // Arguments follow the parameter order, then the profile, then an AuthSession created for
        // this call, so two interactors built here never share a session object.
        return WorkOrderEditInteractor(
            workOrderStatusRepository,
            assetRepository,
            participantRepository,
            attachmentRepository,
            persistedTaskRepository,
            persistedWorkOrderAssetRepository,
            persistedWorkOrderRepository,
            inMemoryWorkOrderRepository,
            inMemoryWorkOrderAssetRepository,
            inMemoryTaskRepository,
            woEditModelManagerV5,
            woEditModelManagerV6,
            profile,
            AuthSession()
        )

    }


    /**
     * UseCaseModule.provideWorkOrderCostUpdater constructs the updater from a context, cost DAOs
     * and a work-order repository.
     */
    fun provideCostTrackingViewModel(
        costTrackingInteractor: WorkOrderCostUpdater
    ): CostTrackingViewModel {
        return CostTrackingViewModel(costTrackingInteractor)
    }

    /**
     * Settings come first and the query second, matching the constructor. Which costs the view
     * model sees depends on the MiscCostSyncManager behind the MiscCostQuery passed in.
     */
    fun provideMiscCostSummaryViewModel(
        prefs: TenantSettingsStore,
        miscCostInteractor: MiscCostQuery
    ) : MiscCostViewModel {
        return MiscCostViewModel(prefs, miscCostInteractor)
    }

    /**
     * Same as provideMiscCostSummaryViewModel but names the app.costtracking type in full,
     * avoiding a clash with the imported MiscCostViewModel.
     */
    fun provideMiscCostSummaryAlt(
        prefs: TenantSettingsStore,
        miscCostInteractor: MiscCostQuery
    ) : costs.MiscCostViewModel {
        // costs.MiscCostViewModel is the same class the import names. This method therefore
        // returns the same type as provideMiscCostSummaryViewModel and passes the same arguments
        // in the same order.
        return costs.MiscCostViewModel(prefs, miscCostInteractor)
    }

    // Switches both interactors to the in-memory data source before building the view model
    fun provideInMemoryTaskCompletionViewModel(
        taskInteractor: TaskInteractor,
        workOrderAssetInteractor: WorkOrderAssetInteractor,
        uxKeeper: UxKeeper,
        readingInteractor: TaskInspectionHelper
    ) : TaskCompletionViewModel {
        // The calls act on the instances passed in, not on copies, so whatever setDataSourceType
        // changes also applies to every other holder of those same interactors.
        taskInteractor.setDataSourceType(DataSourceType.IN_MEMORY)
        workOrderAssetInteractor.setDataSourceType(DataSourceType.IN_MEMORY)
        return TaskCompletionViewModel(taskInteractor, workOrderAssetInteractor, uxKeeper, readingInteractor)
    }

    /**
     * Unlike the in-memory variant, this leaves the interactors' data source type as the caller
     * set it, so the view model works on whichever source they already use.
     */
    fun provideTaskCompletionViewModel(
        taskInteractor: TaskInteractor,
        workOrderAssetInteractor: WorkOrderAssetInteractor,
        uxKeeper: UxKeeper,
        readingInteractor: TaskInspectionHelper
    ) : TaskCompletionViewModel {
        return TaskCompletionViewModel(taskInteractor, workOrderAssetInteractor, uxKeeper, readingInteractor)
    }

    /**
     * UseCaseModule.provideMaintenanceTypeListProvider builds the provider from a context and the
     * maintenance type repository.
     */
    fun provideMaintenanceTypePickerInteractor(
        maintenanceTypeInteractor: MaintenanceTypeListProvider
    ) : MaintenanceTypePickerInteractor {
        return MaintenanceTypePickerInteractor(maintenanceTypeInteractor)
    }

    fun provideMiscCostTypeViewModel(
        miscCostTypeInteractor: MiscCostTypeInteractor
    ) : MiscCostTypeViewModel {
        return MiscCostTypeViewModel(miscCostTypeInteractor)
    }

    /**
     * Takes no dependencies, so each call just returns a new interactor made with the no-argument
     * constructor.
     */
    fun provideMiscCostFormInteractor(
    ) : MiscCostFormInteractor {
        return MiscCostFormInteractor()
    }

    /**
     * Forwards the seven dependencies by position in declared order, without changing them.
     * Whether the asset and work-order asset stores are persisted or in-memory is up to the
     * caller.
     */
    fun providePartsViewModel(
        woPartInteractor: WOPartInteractor,
        stockRepository: StockRepository,
        workOrderPartRepository: WorkOrderPartService,
        assetRepository: AssetFacade,
        workOrderAssetRepository: WorkOrderAssetRepository,
        assetBOMRepository: AssetBOMRepository,
        fiixPrefs: TenantSettingsStore
    ): PartsViewModel {
        return PartsViewModel(
            woPartInteractor,
            stockRepository,
            workOrderPartRepository,
            assetRepository,
            workOrderAssetRepository,
            assetBOMRepository,
            fiixPrefs
        )
    }

    /**
     * workOrderRepository and inMemoryWorkOrderRepository share a type, so only their position
     * tells them apart. The other repositories and the client follow, then a new AuthSession, one
     * per view model.
     */
    fun provideWorkOrderHistoryViewModel(
        workOrderRepository: WorkOrderRepository,
        inMemoryWorkOrderRepository: WorkOrderRepository,
        inMemoryWorkOrderAssetRepository: WorkOrderAssetRepository,
        inMemoryTaskRepository: TaskRepository,
        inMemoryWorkOrderPartRepository: WorkOrderPartService,
        inMemoryAssetRepository: AssetFacade,
        fiixClient: FiixClient
    ): WorkOrderHistoryViewModel {
        return WorkOrderHistoryViewModel(
            workOrderRepository,
            inMemoryWorkOrderRepository,
            inMemoryWorkOrderAssetRepository,
            inMemoryTaskRepository,
            inMemoryWorkOrderPartRepository,
            inMemoryAssetRepository,
            fiixClient,
            AuthSession()
        )
    }

    fun providePriorityPickerViewModel(
        repository: PriorityFacade
    ) : PriorityPickerViewModel {
        return PriorityPickerViewModel(repository)
    }
}
