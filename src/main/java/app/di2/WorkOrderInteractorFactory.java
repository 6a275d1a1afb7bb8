/*
 * Supplies a WorkOrderInteractor by resolving two WorkOrderRepository providers, a
 * WorkOrderService provider and four use-case providers. It then calls
 * WorkOrderInteractorModule.provideWorkOrderInteractor through the static provideWorkOrder. The
 * update, delete and sync use cases are the types returned by WorkOrderUpdateFactory,
 * WorkOrderDeleteFactory and WorkOrderSyncFactory, so one get can run those factories' module
 * calls first. Each get repeats the full resolution, and a null result is rejected with a
 * NullPointerException.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.workorder5.WorkOrderRepository;
import fiix.tech.data.interactor.WorkOrderInteractor;
import fiix.tech.data.usecase.WorkOrderDeleteUseCase;
import fiix.tech.data.usecase.WorkOrderGetSyncStateUseCase;
import fiix.tech.data.usecase.WorkOrderSyncUseCase;
import fiix.tech.data.usecase.WorkOrderUpdateUseCase;
import fiix.tech.network.service.workOrder.WorkOrderService;


public final class WorkOrderInteractorFactory implements Provider<WorkOrderInteractor> {

    private final WorkOrderInteractorModule module;
    private final Provider<WorkOrderRepository> workOrderRepositoryProvider;
    /**
     * This has the same type as workOrderRepositoryProvider, and only position tells the two
     * apart. The order must be kept in the constructor, create, provideWorkOrder and get.
     */
    private final Provider<WorkOrderRepository> secondWorkOrderRepositoryProvider;
    /**
     * This is the network-side WorkOrderService, which is a different type from WorkOrderAssetRepository
     * used elsewhere.
     */
    private final Provider<WorkOrderService> workOrderServiceProvider;
    private final Provider<WorkOrderUpdateUseCase> workOrderUpdateUseCaseProvider;
    private final Provider<WorkOrderDeleteUseCase> workOrderDeleteUseCaseProvider;
    private final Provider<WorkOrderSyncUseCase> workOrderSyncUseCaseProvider;
    private final Provider<WorkOrderGetSyncStateUseCase> workOrderGetSyncStateUseCaseProvider;

    /**
     * Stores eight providers without calling them, so building the factory does not request any
     * repository, service or use case.
     */
    public WorkOrderInteractorFactory(WorkOrderInteractorModule module, Provider<WorkOrderRepository> workOrderRepositoryProvider, Provider<WorkOrderRepository> secondWorkOrderRepositoryProvider, Provider<WorkOrderService> workOrderServiceProvider, Provider<WorkOrderUpdateUseCase> workOrderUpdateUseCaseProvider, Provider<WorkOrderDeleteUseCase> workOrderDeleteUseCaseProvider, Provider<WorkOrderSyncUseCase> workOrderSyncUseCaseProvider, Provider<WorkOrderGetSyncStateUseCase> workOrderGetSyncStateUseCaseProvider) {
        this.module = module;
        this.workOrderRepositoryProvider = workOrderRepositoryProvider;
        this.secondWorkOrderRepositoryProvider = secondWorkOrderRepositoryProvider;
        this.workOrderServiceProvider = workOrderServiceProvider;
        this.workOrderUpdateUseCaseProvider = workOrderUpdateUseCaseProvider;
        this.workOrderDeleteUseCaseProvider = workOrderDeleteUseCaseProvider;
        this.workOrderSyncUseCaseProvider = workOrderSyncUseCaseProvider;
        this.workOrderGetSyncStateUseCaseProvider = workOrderGetSyncStateUseCaseProvider;
    }

    public static WorkOrderInteractorFactory create(WorkOrderInteractorModule module, Provider<WorkOrderRepository> workOrderRepositoryProvider, Provider<WorkOrderRepository> secondWorkOrderRepositoryProvider, Provider<WorkOrderService> workOrderServiceProvider, Provider<WorkOrderUpdateUseCase> workOrderUpdateUseCaseProvider, Provider<WorkOrderDeleteUseCase> workOrderDeleteUseCaseProvider, Provider<WorkOrderSyncUseCase> workOrderSyncUseCaseProvider, Provider<WorkOrderGetSyncStateUseCase> workOrderGetSyncStateUseCaseProvider) {
        return new WorkOrderInteractorFactory(module, workOrderRepositoryProvider, secondWorkOrderRepositoryProvider, workOrderServiceProvider, workOrderUpdateUseCaseProvider, workOrderDeleteUseCaseProvider, workOrderSyncUseCaseProvider, workOrderGetSyncStateUseCaseProvider);
    }

    /**
     * Passes repository before secondRepository, then the service, then the use cases in update,
     * delete, sync and get-sync-state order. checkNotNullFromProvides turns a null interactor into
     * a NullPointerException.
     */
    public static WorkOrderInteractor provideWorkOrder(WorkOrderInteractorModule module, WorkOrderRepository repository, WorkOrderRepository secondRepository, WorkOrderService service, WorkOrderUpdateUseCase workOrderUpdateUseCase, WorkOrderDeleteUseCase workOrderDeleteUseCase, WorkOrderSyncUseCase workOrderSyncUseCase, WorkOrderGetSyncStateUseCase workOrderGetSyncStateUseCase) {
        return Preconditions.checkNotNullFromProvides(module.provideWorkOrderInteractor(repository, secondRepository, service, workOrderUpdateUseCase, workOrderDeleteUseCase, workOrderSyncUseCase, workOrderGetSyncStateUseCase));
    }

    @Override
    public WorkOrderInteractor get() {
        // Providers resolve left to right. For example, if workOrderUpdateUseCaseProvider is a
        // WorkOrderUpdateFactory, its eight providers run before the delete use case is requested,
        // and any exception there stops the interactor from being built.
        return provideWorkOrder(module, workOrderRepositoryProvider.get(), secondWorkOrderRepositoryProvider.get(), workOrderServiceProvider.get(), workOrderUpdateUseCaseProvider.get(), workOrderDeleteUseCaseProvider.get(), workOrderSyncUseCaseProvider.get(), workOrderGetSyncStateUseCaseProvider.get());
    }
}
