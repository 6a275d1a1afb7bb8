/*
 * Builds the work order interactors and use cases by passing repositories and services straight
 * into their constructors. The update, delete and sync use cases built here are inputs to
 * provideWorkOrderInteractor, so they must exist before it is called. Several methods take two
 * arguments of the same type, a persistent repository first and an in-memory one second. Only the
 * position of these arguments tells them apart. No method keeps state, and each call constructs a
 * new object.
 */
package app.di2

import android.content.Context
import app.asset.dao.AssetFacade
import app.storage.assetcategory.AssetCategoryRepository
import app.attachment.db.AttachmentRepository
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.auth.AuthManager
import fiix.tech.data.interactor.AssetInteractor
import fiix.tech.data.interactor.TaskInteractor
import fiix.tech.data.interactor.WorkOrderAssetInteractor
import fiix.tech.data.interactor.WorkOrderInteractor
import fiix.tech.data.interactor.WorkOrderStatusInteractor
import fiix.tech.data.usecase.WorkOrderDeleteUseCase
import fiix.tech.data.usecase.WorkOrderGetSyncStateUseCase
import fiix.tech.data.usecase.WorkOrderSyncUseCase
import fiix.tech.data.usecase.WorkOrderUpdateUseCase
import fiix.tech.network.service.workOrder.WorkOrderService
import app.maintenance.data.WorkOrderStatusRepository
import repository.MiscCostSyncManager
import app.task.dao.TaskRepository
import app.workorder5.WorkOrderBusinessRepository
import app.workorder5.WorkOrderPartService
import app.workorder5.WorkOrderRepository
import app.workorder5.WorkOrderAssetRepository

class WorkOrderInteractorModule {

    /**
     * The two AssetFacade arguments are the database-backed one first and the in-memory one
     * second. Because both have the same type, swapping them at the call site would still compile.
     */
    fun provideAssetInteractor(
        databaseRepository: AssetFacade,
        inMemoryAssetRepository: AssetFacade,
        attachmentRepository: AttachmentRepository,
        assetCategoryMetadataRepository: AssetCategoryRepository,
        prefs: TenantSettingsStore
    ): AssetInteractor {
        return AssetInteractor(
            databaseRepository,
            inMemoryAssetRepository,
            attachmentRepository,
            assetCategoryMetadataRepository,
            prefs
        )
    }

    /**
     * As with assets, the persistent TaskRepository comes first and the in-memory one second.
     */
    fun provideTaskInteractor(
        context: Context,
        taskRepository: TaskRepository,
        inMemoryTaskRepository: TaskRepository
    ): TaskInteractor {
        // The user id is looked up from AuthManager once, when this method runs, and is passed as
        // a value alongside the context.
        return TaskInteractor(
            context,
            taskRepository,
            inMemoryTaskRepository,
            AuthManager.instance.getUserId(context)
        )
    }

    /**
     * The two WorkOrderAssetRepository arguments differ only by position: the persistent one comes first
     * and the in-memory one second.
     */
    fun provideWorkOrderAssetInteractor(
        workOrderAssetRepository: WorkOrderAssetRepository,
        inMemoryworkOrderAssetRepository: WorkOrderAssetRepository,
        assetRepository: AssetFacade
    ): WorkOrderAssetInteractor {
        return WorkOrderAssetInteractor(
            workOrderAssetRepository,
            inMemoryworkOrderAssetRepository,
            assetRepository
        )
    }

    /**
     * Gathers the repositories for the work order and the records tied to it. Unlike the update
     * use case, it gets no AssetFacade or AttachmentRepository.
     */
    fun provideWorkOrderDeleteUseCase(
        workOrderRepository: WorkOrderRepository,
        taskRepository: TaskRepository,
        partRepository: WorkOrderPartService,
        workOrderAssetRepository: WorkOrderAssetRepository,
        miscCostRepository: MiscCostSyncManager,
        businessRepository: WorkOrderBusinessRepository
    ): WorkOrderDeleteUseCase {
        return WorkOrderDeleteUseCase(
            workOrderRepository,
            taskRepository,
            partRepository,
            workOrderAssetRepository,
            miscCostRepository,
            businessRepository,
        )
    }

    /**
     * The database WorkOrderRepository comes first and the in-memory one second. The update,
     * delete, sync and sync-state use cases are expected to come from the provide methods in this
     * module.
     */
    fun provideWorkOrderInteractor(
        dbWorkOrderRepository: WorkOrderRepository,
        memoryWorkOrderRepository: WorkOrderRepository,
        workOrderService: WorkOrderService,
        workOrderUpdateUseCase: WorkOrderUpdateUseCase,
        workOrderDeleteUseCase: WorkOrderDeleteUseCase,
        workOrderSyncUseCase: WorkOrderSyncUseCase,
        workOrderGetStateUseCase: WorkOrderGetSyncStateUseCase
    ): WorkOrderInteractor {
        return WorkOrderInteractor(
            dbWorkOrderRepository,
            memoryWorkOrderRepository,
            workOrderService,
            workOrderUpdateUseCase,
            workOrderDeleteUseCase,
            workOrderSyncUseCase,
            workOrderGetStateUseCase
        )
    }

    fun provideWorkOrderStatusInteractor(
        workOrderStatusRepository: WorkOrderStatusRepository
    ): WorkOrderStatusInteractor {
        return WorkOrderStatusInteractor(
            workOrderStatusRepository
        )
    }

    /**
     * Needs only a Context and takes no repository from this module.
     */
    fun provideWorkOrderSyncUseCase(
        context: Context
    ): WorkOrderSyncUseCase {
        return WorkOrderSyncUseCase(
            context
        )
    }

    /**
     * Receives every repository the delete use case gets, plus AssetFacade and
     * AttachmentRepository. The arguments are passed in the constructor's order.
     */
    fun provideWorkOrderUpdateUseCase(
        workOrderRepository: WorkOrderRepository,
        taskRepository: TaskRepository,
        workOrderPartRepository: WorkOrderPartService,
        workOrderAssetRepository: WorkOrderAssetRepository,
        assetRepository: AssetFacade,
        miscCostRepository: MiscCostSyncManager,
        businessRepository: WorkOrderBusinessRepository,
        attachmentRepository: AttachmentRepository
    ): WorkOrderUpdateUseCase {
        return WorkOrderUpdateUseCase(
            workOrderRepository,
            taskRepository,
            workOrderPartRepository,
            workOrderAssetRepository,
            assetRepository,
            miscCostRepository,
            businessRepository,
            attachmentRepository
        )
    }
}
