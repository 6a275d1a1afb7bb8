package app.di2;

import app.asset.dao.AssetFacade;
import app.attachment.db.AttachmentRepository;
import app.task.dao.TaskRepository;
import app.workorder5.WorkOrderBusinessRepository;
import app.workorder5.WorkOrderPartService;
import app.workorder5.WorkOrderRepository;
import app.workorder5.WorkOrderService2;
import fiix.tech.data.usecase.WorkOrderUpdateUseCase;

import repository.NorbeVelSyncManager;
import T8.b_2;
import Zc.a_2;

/**
 * Builds a WorkOrderUpdateUseCase from eight dependencies through
 * InteractorModule2.provideWorkOrderUpdateUseCase.
 */
public final class WorkOrderUpdateFactory implements a_2<WorkOrderUpdateUseCase> {

    private final InteractorModule2 module;
    private final a_2<WorkOrderRepository> workOrderRepositoryProvider;
    private final a_2<TaskRepository> taskRepositoryProvider;
    private final a_2<WorkOrderPartService> workOrderPartServiceProvider;
    private final a_2<WorkOrderService2> workOrderService2Provider;
    private final a_2<AssetFacade> assetFacadeProvider;
    private final a_2<NorbeVelSyncManager> norbeVelSyncManagerProvider;
    private final a_2<WorkOrderBusinessRepository> workOrderBusinessRepositoryProvider;
    /**
     * This provider was added last and is passed last. Keep the constructor, create and
     * provideUpdateUseCase lists in the same order.
     */
    private final a_2<AttachmentRepository> attachmentRepositoryProvider;


    public WorkOrderUpdateFactory(InteractorModule2 module, a_2<WorkOrderRepository> workOrderRepositoryProvider, a_2<TaskRepository> taskRepositoryProvider, a_2<WorkOrderPartService> workOrderPartServiceProvider, a_2<WorkOrderService2> workOrderService2Provider, a_2<AssetFacade> assetFacadeProvider, a_2<NorbeVelSyncManager> norbeVelSyncManagerProvider, a_2<WorkOrderBusinessRepository> workOrderBusinessRepositoryProvider, a_2<AttachmentRepository> attachmentRepositoryProvider) {
        this.module = module;
        this.workOrderRepositoryProvider = workOrderRepositoryProvider;
        this.taskRepositoryProvider = taskRepositoryProvider;
        this.workOrderPartServiceProvider = workOrderPartServiceProvider;
        this.workOrderService2Provider = workOrderService2Provider;
        this.assetFacadeProvider = assetFacadeProvider;
        this.norbeVelSyncManagerProvider = norbeVelSyncManagerProvider;
        this.workOrderBusinessRepositoryProvider = workOrderBusinessRepositoryProvider;
        this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    }

    public static WorkOrderUpdateFactory create(InteractorModule2 module, a_2<WorkOrderRepository> workOrderRepositoryProvider, a_2<TaskRepository> taskRepositoryProvider, a_2<WorkOrderPartService> workOrderPartServiceProvider, a_2<WorkOrderService2> workOrderService2Provider, a_2<AssetFacade> assetFacadeProvider, a_2<NorbeVelSyncManager> norbeVelSyncManagerProvider, a_2<WorkOrderBusinessRepository> workOrderBusinessRepositoryProvider, a_2<AttachmentRepository> attachmentRepositoryProvider) {
        return new WorkOrderUpdateFactory(module, workOrderRepositoryProvider, taskRepositoryProvider, workOrderPartServiceProvider, workOrderService2Provider, assetFacadeProvider, norbeVelSyncManagerProvider, workOrderBusinessRepositoryProvider, attachmentRepositoryProvider);
    }
    /**
     * Argument order mirrors provideWorkOrderUpdateUseCase. All eight types are distinct, so a
     * reordering mistake would fail to compile. The result passes through b_2.e.
     */
    public static WorkOrderUpdateUseCase provideUpdateUseCase(InteractorModule2 module, WorkOrderRepository workOrderRepository, TaskRepository taskRepository, WorkOrderPartService workOrderPartService, WorkOrderService2 workOrderService2, AssetFacade assetFacade, NorbeVelSyncManager norbeVelSyncManager, WorkOrderBusinessRepository workOrderBusinessRepository,AttachmentRepository attachmentRepository) {
        return b_2.e(module.provideWorkOrderUpdateUseCase(workOrderRepository, taskRepository, workOrderPartService, workOrderService2, assetFacade, norbeVelSyncManager, workOrderBusinessRepository, attachmentRepository));
    }

    @Override
    public WorkOrderUpdateUseCase get() {
        // Resolves all eight providers on each call, in constructor order.
        return provideUpdateUseCase(module, workOrderRepositoryProvider.get(), taskRepositoryProvider.get(), workOrderPartServiceProvider.get(), workOrderService2Provider.get(), assetFacadeProvider.get(), norbeVelSyncManagerProvider.get(), workOrderBusinessRepositoryProvider.get(), attachmentRepositoryProvider.get());
    }
}
