/*
 * Supplies WorkOrderInteractor instances from seven providers: database and in-memory work-order
 * repositories, a WorkOrderService, and use cases for update, delete, sync and reading sync state.
 * Each get call resolves every provider once and passes the values, in constructor order, through
 * newInstance. The two repository providers share the WorkOrderRepository type and differ only by
 * position. The four use cases each have a distinct type, so misordering them would fail to
 * compile rather than silently swap roles.
 */
package fiix.tech.data.interactor;

import javax.inject.Provider;

import fiix.tech.data.usecase.WorkOrderDeleteUseCase;
import fiix.tech.data.usecase.WorkOrderGetSyncStateUseCase;
import fiix.tech.data.usecase.WorkOrderSyncUseCase;
import fiix.tech.data.usecase.WorkOrderUpdateUseCase;
import fiix.tech.network.service.workOrder.WorkOrderService;

import app.workorder5.WorkOrderRepository;

public final class WorkOrderInteractor_Factory implements Provider<WorkOrderInteractor> {
  private final Provider<WorkOrderRepository> dbWorkOrderRepositoryProvider;

  /**
   * Same type as dbWorkOrderRepositoryProvider, so the compiler would not catch a swap between
   * these two.
   */
  private final Provider<WorkOrderRepository> inMemoryWorkOrderRepositoryProvider;

  private final Provider<WorkOrderService> workOrderServiceProvider;

  private final Provider<WorkOrderUpdateUseCase> workOrderUpdateUseCaseProvider;

  private final Provider<WorkOrderDeleteUseCase> workOrderDeleteUseCaseProvider;

  private final Provider<WorkOrderSyncUseCase> workOrderSyncUseCaseProvider;

  private final Provider<WorkOrderGetSyncStateUseCase> workOrderGetSyncStateUseCaseProvider;

  /**
   * Providers are only stored here; none is resolved until get runs.
   */
  public WorkOrderInteractor_Factory(Provider<WorkOrderRepository> dbWorkOrderRepositoryProvider, Provider<WorkOrderRepository> inMemoryWorkOrderRepositoryProvider, Provider<WorkOrderService> workOrderServiceProvider, Provider<WorkOrderUpdateUseCase> workOrderUpdateUseCaseProvider, Provider<WorkOrderDeleteUseCase> workOrderDeleteUseCaseProvider, Provider<WorkOrderSyncUseCase> workOrderSyncUseCaseProvider, Provider<WorkOrderGetSyncStateUseCase> workOrderGetSyncStateUseCaseProvider) {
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
    // Every call resolves all seven providers and returns a new interactor; the argument order
    // must match newInstance.
    return newInstance(dbWorkOrderRepositoryProvider.get(), inMemoryWorkOrderRepositoryProvider.get(), workOrderServiceProvider.get(), workOrderUpdateUseCaseProvider.get(), workOrderDeleteUseCaseProvider.get(), workOrderSyncUseCaseProvider.get(), workOrderGetSyncStateUseCaseProvider.get());
  }

  /**
   * Takes exactly the constructor's arguments and serves as a static alternative to it.
   */
  public static WorkOrderInteractor_Factory create(Provider<WorkOrderRepository> dbWorkOrderRepositoryProvider, Provider<WorkOrderRepository> inMemoryWorkOrderRepositoryProvider, Provider<WorkOrderService> workOrderServiceProvider, Provider<WorkOrderUpdateUseCase> workOrderUpdateUseCaseProvider, Provider<WorkOrderDeleteUseCase> workOrderDeleteUseCaseProvider, Provider<WorkOrderSyncUseCase> workOrderSyncUseCaseProvider, Provider<WorkOrderGetSyncStateUseCase> workOrderGetSyncStateUseCaseProvider) {
    return new WorkOrderInteractor_Factory(dbWorkOrderRepositoryProvider, inMemoryWorkOrderRepositoryProvider, workOrderServiceProvider, workOrderUpdateUseCaseProvider, workOrderDeleteUseCaseProvider, workOrderSyncUseCaseProvider, workOrderGetSyncStateUseCaseProvider);
  }

  /**
   * Takes resolved values in the same order as the constructor, for callers that already hold
   * them.
   */
  public static WorkOrderInteractor newInstance(WorkOrderRepository dbWorkOrderRepository, WorkOrderRepository inMemoryWorkOrderRepository, WorkOrderService service, WorkOrderUpdateUseCase workOrderUpdateUseCase, WorkOrderDeleteUseCase workOrderDeleteUseCase, WorkOrderSyncUseCase workOrderSyncUseCase, WorkOrderGetSyncStateUseCase workOrderGetSyncStateUseCase) {
    return new WorkOrderInteractor(dbWorkOrderRepository, inMemoryWorkOrderRepository, service, workOrderUpdateUseCase, workOrderDeleteUseCase, workOrderSyncUseCase, workOrderGetSyncStateUseCase);
  }
}
