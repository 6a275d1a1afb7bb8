package app.di2;

import history.WorkOrderHistoryViewModel;
import app.task.dao.TaskRepository;
import app.workorder5.WorkOrderPartService;
import app.workorder5.WorkOrderRepository;
import app.workorder5.WorkOrderService2;
import app.asset.dao.AssetFacade;
import fiix.tech.network.FiixClient;

import T8.b_2;
import Zc.a_2;

/**
 * Builds a WorkOrderHistoryViewModel through InteractorModule.provideWorkOrderSyncInteractor.
 * Neither the class name nor the module method name matches this output type.
 */
public final class SyncServiceFactory implements a_2<WorkOrderHistoryViewModel> {

    private final InteractorModule module;
    private final a_2<WorkOrderRepository> workOrderRepositoryProvider;
    /**
     * This is the second WorkOrderRepository slot. The module tells it apart from the first only
     * by position.
     */
    private final a_2<WorkOrderRepository> secondWorkOrderRepositoryProvider;
    private final a_2<WorkOrderService2> workOrderService2Provider;
    private final a_2<TaskRepository> taskRepositoryProvider;
    private final a_2<WorkOrderPartService> workOrderPartServiceProvider;
    private final a_2<AssetFacade> assetFacadeProvider;
    private final a_2<FiixClient> fiixClientProvider;

    public SyncServiceFactory(InteractorModule module, a_2<WorkOrderRepository> workOrderRepositoryProvider, a_2<WorkOrderRepository> secondWorkOrderRepositoryProvider, a_2<WorkOrderService2> workOrderService2Provider, a_2<TaskRepository> taskRepositoryProvider, a_2<WorkOrderPartService> workOrderPartServiceProvider, a_2<AssetFacade> assetFacadeProvider, a_2<FiixClient> fiixClientProvider) {
        this.module = module;
        this.workOrderRepositoryProvider = workOrderRepositoryProvider;
        this.secondWorkOrderRepositoryProvider = secondWorkOrderRepositoryProvider;
        this.workOrderService2Provider = workOrderService2Provider;
        this.taskRepositoryProvider = taskRepositoryProvider;
        this.workOrderPartServiceProvider = workOrderPartServiceProvider;
        this.assetFacadeProvider = assetFacadeProvider;
        this.fiixClientProvider = fiixClientProvider;
    }

    public static SyncServiceFactory create(InteractorModule module, a_2<WorkOrderRepository> workOrderRepositoryProvider, a_2<WorkOrderRepository> secondWorkOrderRepositoryProvider, a_2<WorkOrderService2> workOrderService2Provider, a_2<TaskRepository> taskRepositoryProvider, a_2<WorkOrderPartService> workOrderPartServiceProvider, a_2<AssetFacade> assetFacadeProvider, a_2<FiixClient> fiixClientProvider) {
        return new SyncServiceFactory(module, workOrderRepositoryProvider, secondWorkOrderRepositoryProvider, workOrderService2Provider, taskRepositoryProvider, workOrderPartServiceProvider, assetFacadeProvider, fiixClientProvider);
    }
    /**
     * The argument order is fixed by provideWorkOrderSyncInteractor, and the two repositories must
     * keep their relative order. The FiixClient comes last.
     */
    public static WorkOrderHistoryViewModel provide(InteractorModule module, WorkOrderRepository workOrderRepository, WorkOrderRepository secondWorkOrderRepository, WorkOrderService2 workOrderService2, TaskRepository taskRepository, WorkOrderPartService workOrderPartService, AssetFacade assetFacade, FiixClient fiixClient) {
        return b_2.e(module.provideWorkOrderSyncInteractor(workOrderRepository, secondWorkOrderRepository, workOrderService2, taskRepository, workOrderPartService, assetFacade, fiixClient));
    }

    @Override
    public WorkOrderHistoryViewModel get() {
        return provide(module, workOrderRepositoryProvider.get(), secondWorkOrderRepositoryProvider.get(), workOrderService2Provider.get(), taskRepositoryProvider.get(), workOrderPartServiceProvider.get(), assetFacadeProvider.get(), fiixClientProvider.get());
    }
}
