/*
 * Produces a WorkOrderUpdateUseCase by resolving eight dependency providers and handing the
 * results to WorkOrderInteractorModule.provideWorkOrderUpdateUseCase through the static
 * provideUpdateUseCase. Its inputs are those of WorkOrderDeleteFactory plus an AssetFacade in
 * fifth position and an AttachmentRepository in last position. The returned type is one of the use
 * cases WorkOrderInteractorFactory takes. Each get rebuilds it from newly requested dependencies.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.asset.dao.AssetFacade;
import app.attachment.db.AttachmentRepository;
import app.task.dao.TaskRepository;
import app.workorder5.WorkOrderBusinessRepository;
import app.workorder5.WorkOrderPartService;
import app.workorder5.WorkOrderRepository;
import app.workorder5.WorkOrderAssetRepository;
import fiix.tech.data.usecase.WorkOrderUpdateUseCase;

import repository.MiscCostSyncManager;

/**
 * Builds a WorkOrderUpdateUseCase from eight dependencies through
 * WorkOrderInteractorModule.provideWorkOrderUpdateUseCase.
 */
public final class WorkOrderUpdateFactory implements Provider<WorkOrderUpdateUseCase> {

    private final WorkOrderInteractorModule module;
    private final Provider<WorkOrderRepository> workOrderRepositoryProvider;
    private final Provider<TaskRepository> taskRepositoryProvider;
    private final Provider<WorkOrderPartService> workOrderPartServiceProvider;
    private final Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider;
    /**
     * This is the fifth argument everywhere in this class. It is absent from
     * WorkOrderDeleteFactory, so the two factories' argument lists line up only through the fourth
     * position.
     */
    private final Provider<AssetFacade> assetFacadeProvider;
    private final Provider<MiscCostSyncManager> miscCostSyncManagerProvider;
    private final Provider<WorkOrderBusinessRepository> workOrderBusinessRepositoryProvider;
    /**
     * This comes last in every signature in this class, after the business repository.
     */
    private final Provider<AttachmentRepository> attachmentRepositoryProvider;


    /**
     * Only stores the eight providers; no dependency is requested until get.
     */
    public WorkOrderUpdateFactory(WorkOrderInteractorModule module, Provider<WorkOrderRepository> workOrderRepositoryProvider, Provider<TaskRepository> taskRepositoryProvider, Provider<WorkOrderPartService> workOrderPartServiceProvider, Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider, Provider<AssetFacade> assetFacadeProvider, Provider<MiscCostSyncManager> miscCostSyncManagerProvider, Provider<WorkOrderBusinessRepository> workOrderBusinessRepositoryProvider, Provider<AttachmentRepository> attachmentRepositoryProvider) {
        this.module = module;
        this.workOrderRepositoryProvider = workOrderRepositoryProvider;
        this.taskRepositoryProvider = taskRepositoryProvider;
        this.workOrderPartServiceProvider = workOrderPartServiceProvider;
        this.workOrderAssetRepositoryProvider = workOrderAssetRepositoryProvider;
        this.assetFacadeProvider = assetFacadeProvider;
        this.miscCostSyncManagerProvider = miscCostSyncManagerProvider;
        this.workOrderBusinessRepositoryProvider = workOrderBusinessRepositoryProvider;
        this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    }

    /**
     * Forwards its nine arguments to the constructor unchanged and in the same order.
     */
    public static WorkOrderUpdateFactory create(WorkOrderInteractorModule module, Provider<WorkOrderRepository> workOrderRepositoryProvider, Provider<TaskRepository> taskRepositoryProvider, Provider<WorkOrderPartService> workOrderPartServiceProvider, Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider, Provider<AssetFacade> assetFacadeProvider, Provider<MiscCostSyncManager> miscCostSyncManagerProvider, Provider<WorkOrderBusinessRepository> workOrderBusinessRepositoryProvider, Provider<AttachmentRepository> attachmentRepositoryProvider) {
        return new WorkOrderUpdateFactory(module, workOrderRepositoryProvider, taskRepositoryProvider, workOrderPartServiceProvider, workOrderAssetRepositoryProvider, assetFacadeProvider, miscCostSyncManagerProvider, workOrderBusinessRepositoryProvider, attachmentRepositoryProvider);
    }
    /**
     * Argument order mirrors provideWorkOrderUpdateUseCase. All eight types are distinct, so a
     * reordering mistake would fail to compile. The result passes through checkNotNullFromProvides.
     */
    public static WorkOrderUpdateUseCase provideUpdateUseCase(WorkOrderInteractorModule module, WorkOrderRepository workOrderRepository, TaskRepository taskRepository, WorkOrderPartService workOrderPartService, WorkOrderAssetRepository workOrderAssetRepository, AssetFacade assetFacade, MiscCostSyncManager miscCostSyncManager, WorkOrderBusinessRepository workOrderBusinessRepository,AttachmentRepository attachmentRepository) {
        // A null use case from the module becomes a NullPointerException instead of being
        // returned.
        return Preconditions.checkNotNullFromProvides(module.provideWorkOrderUpdateUseCase(workOrderRepository, taskRepository, workOrderPartService, workOrderAssetRepository, assetFacade, miscCostSyncManager, workOrderBusinessRepository, attachmentRepository));
    }

    @Override
    public WorkOrderUpdateUseCase get() {
        // Providers resolve left to right, so the work-order repository is requested first and the
        // attachment repository last. If, for instance, assetFacadeProvider throws, the first four
        // providers have already run, and the remaining three and the module are skipped.
        return provideUpdateUseCase(module, workOrderRepositoryProvider.get(), taskRepositoryProvider.get(), workOrderPartServiceProvider.get(), workOrderAssetRepositoryProvider.get(), assetFacadeProvider.get(), miscCostSyncManagerProvider.get(), workOrderBusinessRepositoryProvider.get(), attachmentRepositoryProvider.get());
    }
}
