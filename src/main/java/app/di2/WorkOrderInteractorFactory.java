package app.di2;

import app.workorder5.WorkOrderRepository;
import fiix.tech.data.interactor.WorkOrderInteractor;
import fiix.tech.data.usecase.WorkOrderDeleteUseCase;
import fiix.tech.data.usecase.WorkOrderGetSyncStateUseCase;
import fiix.tech.data.usecase.WorkOrderSyncUseCase;
import fiix.tech.data.usecase.WorkOrderUpdateUseCase;
import fiix.tech.network.service.workOrder.WorkOrderService;

import T8.b_2;
import Zc.a_2;

/**
 * Builds the WorkOrderInteractor. It combines two WorkOrderRepository providers, the network
 * WorkOrderService and four use cases, including delete and sync.
 */
public final class WorkOrderInteractorFactory implements a_2<WorkOrderInteractor> {

    private final InteractorModule2 module;
    private final a_2<WorkOrderRepository> workOrderRepositoryProvider;
    /**
     * Has the same type as workOrderRepositoryProvider, so the order between these two is held
     * only by position.
     */
    private final a_2<WorkOrderRepository> secondWorkOrderRepositoryProvider;
    /**
     * This is the network-side WorkOrderService, which is a different type from WorkOrderService2
     * used elsewhere.
     */
    private final a_2<WorkOrderService> workOrderServiceProvider;
    private final a_2<WorkOrderUpdateUseCase> workOrderUpdateUseCaseProvider;
    private final a_2<WorkOrderDeleteUseCase> workOrderDeleteUseCaseProvider;
    private final a_2<WorkOrderSyncUseCase> workOrderSyncUseCaseProvider;
    private final a_2<WorkOrderGetSyncStateUseCase> workOrderGetSyncStateUseCaseProvider;

    public WorkOrderInteractorFactory(InteractorModule2 module, a_2<WorkOrderRepository> workOrderRepositoryProvider, a_2<WorkOrderRepository> secondWorkOrderRepositoryProvider, a_2<WorkOrderService> workOrderServiceProvider, a_2<WorkOrderUpdateUseCase> workOrderUpdateUseCaseProvider, a_2<WorkOrderDeleteUseCase> workOrderDeleteUseCaseProvider, a_2<WorkOrderSyncUseCase> workOrderSyncUseCaseProvider, a_2<WorkOrderGetSyncStateUseCase> workOrderGetSyncStateUseCaseProvider) {
        this.module = module;
        this.workOrderRepositoryProvider = workOrderRepositoryProvider;
        this.secondWorkOrderRepositoryProvider = secondWorkOrderRepositoryProvider;
        this.workOrderServiceProvider = workOrderServiceProvider;
        this.workOrderUpdateUseCaseProvider = workOrderUpdateUseCaseProvider;
        this.workOrderDeleteUseCaseProvider = workOrderDeleteUseCaseProvider;
        this.workOrderSyncUseCaseProvider = workOrderSyncUseCaseProvider;
        this.workOrderGetSyncStateUseCaseProvider = workOrderGetSyncStateUseCaseProvider;
    }

    public static WorkOrderInteractorFactory create(InteractorModule2 module, a_2<WorkOrderRepository> workOrderRepositoryProvider, a_2<WorkOrderRepository> secondWorkOrderRepositoryProvider, a_2<WorkOrderService> workOrderServiceProvider, a_2<WorkOrderUpdateUseCase> workOrderUpdateUseCaseProvider, a_2<WorkOrderDeleteUseCase> workOrderDeleteUseCaseProvider, a_2<WorkOrderSyncUseCase> workOrderSyncUseCaseProvider, a_2<WorkOrderGetSyncStateUseCase> workOrderGetSyncStateUseCaseProvider) {
        return new WorkOrderInteractorFactory(module, workOrderRepositoryProvider, secondWorkOrderRepositoryProvider, workOrderServiceProvider, workOrderUpdateUseCaseProvider, workOrderDeleteUseCaseProvider, workOrderSyncUseCaseProvider, workOrderGetSyncStateUseCaseProvider);
    }

    /**
     * Arguments go to provideWorkOrderInteractor in the order received. The use case providers are
     * resolved on each get(), so a use case is shared only if its provider scopes it.
     */
    public static WorkOrderInteractor provideWorkOrder(InteractorModule2 module, WorkOrderRepository repository, WorkOrderRepository secondRepository, WorkOrderService service, WorkOrderUpdateUseCase workOrderUpdateUseCase, WorkOrderDeleteUseCase workOrderDeleteUseCase, WorkOrderSyncUseCase workOrderSyncUseCase, WorkOrderGetSyncStateUseCase workOrderGetSyncStateUseCase) {
        return b_2.e(module.provideWorkOrderInteractor(repository, secondRepository, service, workOrderUpdateUseCase, workOrderDeleteUseCase, workOrderSyncUseCase, workOrderGetSyncStateUseCase));
    }

    @Override
    public WorkOrderInteractor get() {
        return provideWorkOrder(module, workOrderRepositoryProvider.get(), secondWorkOrderRepositoryProvider.get(), workOrderServiceProvider.get(), workOrderUpdateUseCaseProvider.get(), workOrderDeleteUseCaseProvider.get(), workOrderSyncUseCaseProvider.get(), workOrderGetSyncStateUseCaseProvider.get());
    }
}
