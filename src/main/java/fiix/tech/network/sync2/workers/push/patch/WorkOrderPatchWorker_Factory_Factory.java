package fiix.tech.network.sync2.workers.push.patch;

import provider.DependencyProvider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.service.workOrder.WorkOrderService;

/**
 * Unlike the other patch providers, this one supplies a WorkOrderService rather than a FiixClient
 * alongside the database.
 */
public final class WorkOrderPatchWorker_Factory_Factory implements DependencyProvider {
  private final DependencyProvider dbProvider;

  private final DependencyProvider workOrderServiceProvider;

  public WorkOrderPatchWorker_Factory_Factory(DependencyProvider dbProvider,
      DependencyProvider workOrderServiceProvider) {
    this.dbProvider = dbProvider;
    this.workOrderServiceProvider = workOrderServiceProvider;
  }

  @Override
  public WorkOrderPatchWorker.Factory get() {
    // The second provider must yield a WorkOrderService; passing a client provider fails here with
    // ClassCastException.
    return newInstance((FiixDatabase) dbProvider.get(), (WorkOrderService) workOrderServiceProvider.get());
  }

  /**
   * Argument order matters: database provider first, then the service provider.
   */
  public static WorkOrderPatchWorker_Factory_Factory create(DependencyProvider dbProvider,
      DependencyProvider workOrderServiceProvider) {
    return new WorkOrderPatchWorker_Factory_Factory(dbProvider, workOrderServiceProvider);
  }

  public static WorkOrderPatchWorker.Factory newInstance(FiixDatabase database,
      WorkOrderService service) {
    return new WorkOrderPatchWorker.Factory(database, service);
  }
}
