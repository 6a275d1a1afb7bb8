package fiix.tech.data.interactor;

import di.DependencyProvider;

import fiix.tech.data.usecase.WorkOrderDeleteUseCase;
import fiix.tech.data.usecase.WorkOrderGetSyncStateUseCase;
import fiix.tech.data.usecase.WorkOrderSyncUseCase;
import fiix.tech.data.usecase.WorkOrderUpdateUseCase;
import fiix.tech.network.service.workOrder.WorkOrderService;

import app.workorder5.WorkOrderRepository;

/**
 * Builds a WorkOrderInteractor from two repositories, the network service and four use cases.
 */
public final class WorkOrderInteractor_Factory implements DependencyProvider<WorkOrderInteractor> {
  /**
   * Database and in-memory providers share the WorkOrderRepository type; swapping them compiles
   * but crosses the two stores.
   */
  private final DependencyProvider<WorkOrderRepository> dbWorkOrderRepositoryProvider;

  private final DependencyProvider<WorkOrderRepository> inMemoryWorkOrderRepositoryProvider;

  private final DependencyProvider<WorkOrderService> workOrderServiceProvider;

  private final DependencyProvider<WorkOrderUpdateUseCase> workOrderUpdateUseCaseProvider;

  private final DependencyProvider<WorkOrderDeleteUseCase> workOrderDeleteUseCaseProvider;

  private final DependencyProvider<WorkOrderSyncUseCase> workOrderSyncUseCaseProvider;

  private final DependencyProvider<WorkOrderGetSyncStateUseCase> workOrderGetSyncStateUseCaseProvider;

  public WorkOrderInteractor_Factory(DependencyProvider<WorkOrderRepository> dbWorkOrderRepositoryProvider, DependencyProvider<WorkOrderRepository> inMemoryWorkOrderRepositoryProvider, DependencyProvider<WorkOrderService> workOrderServiceProvider, DependencyProvider<WorkOrderUpdateUseCase> workOrderUpdateUseCaseProvider, DependencyProvider<WorkOrderDeleteUseCase> workOrderDeleteUseCaseProvider, DependencyProvider<WorkOrderSyncUseCase> workOrderSyncUseCaseProvider, DependencyProvider<WorkOrderGetSyncStateUseCase> workOrderGetSyncStateUseCaseProvider) {
    this.dbWorkOrderRepositoryProvider = dbWorkOrderRepositoryProvider;
    this.inMemoryWorkOrderRepositoryProvider = inMemoryWorkOrderRepositoryProvider;
    this.workOrderServiceProvider = workOrderServiceProvider;
    this.workOrderUpdateUseCaseProvider = workOrderUpdateUseCaseProvider;
    this.workOrderDeleteUseCaseProvider = workOrderDeleteUseCaseProvider;
    this.workOrderSyncUseCaseProvider = workOrderSyncUseCaseProvider;
    this.workOrderGetSyncStateUseCaseProvider = workOrderGetSyncStateUseCaseProvider;
  }

  @Override
  public WorkOrderInteractor get() {
    // Arguments follow the constructor order: database repository, in-memory repository, service,
    // then update, delete, sync and sync-state use cases; each provider is asked anew per call.
    return newInstance(dbWorkOrderRepositoryProvider.get(), inMemoryWorkOrderRepositoryProvider.get(), workOrderServiceProvider.get(), workOrderUpdateUseCaseProvider.get(), workOrderDeleteUseCaseProvider.get(), workOrderSyncUseCaseProvider.get(), workOrderGetSyncStateUseCaseProvider.get());
  }

  /**
   * Static entry point for wiring; equivalent to calling the constructor.
   */
  public static WorkOrderInteractor_Factory create(DependencyProvider<WorkOrderRepository> dbWorkOrderRepositoryProvider, DependencyProvider<WorkOrderRepository> inMemoryWorkOrderRepositoryProvider, DependencyProvider<WorkOrderService> workOrderServiceProvider, DependencyProvider<WorkOrderUpdateUseCase> workOrderUpdateUseCaseProvider, DependencyProvider<WorkOrderDeleteUseCase> workOrderDeleteUseCaseProvider, DependencyProvider<WorkOrderSyncUseCase> workOrderSyncUseCaseProvider, DependencyProvider<WorkOrderGetSyncStateUseCase> workOrderGetSyncStateUseCaseProvider) {
    return new WorkOrderInteractor_Factory(dbWorkOrderRepositoryProvider, inMemoryWorkOrderRepositoryProvider, workOrderServiceProvider, workOrderUpdateUseCaseProvider, workOrderDeleteUseCaseProvider, workOrderSyncUseCaseProvider, workOrderGetSyncStateUseCaseProvider);
  }

  /**
   * Builds from resolved instances in that same order.
   */
  public static WorkOrderInteractor newInstance(WorkOrderRepository dbWorkOrderRepository, WorkOrderRepository inMemoryWorkOrderRepository, WorkOrderService service, WorkOrderUpdateUseCase workOrderUpdateUseCase, WorkOrderDeleteUseCase workOrderDeleteUseCase, WorkOrderSyncUseCase workOrderSyncUseCase, WorkOrderGetSyncStateUseCase workOrderGetSyncStateUseCase) {
    return new WorkOrderInteractor(dbWorkOrderRepository, inMemoryWorkOrderRepository, service, workOrderUpdateUseCase, workOrderDeleteUseCase, workOrderSyncUseCase, workOrderGetSyncStateUseCase);
  }
}
