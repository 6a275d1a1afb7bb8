/*
 * Produces WorkOrderPatchWorker.Factory objects from a database provider and a WorkOrderService
 * provider, rather than a client provider. create() stores both without calling them. Each get()
 * resolves them in that order, casts the results, and builds a new factory.
 */
package fiix.tech.network.sync2.workers.push.patch;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.service.workOrder.WorkOrderService;

public final class WorkOrderPatchWorker_Factory_Factory implements Provider {
  private final Provider dbProvider;

  private final Provider workOrderServiceProvider;

  public WorkOrderPatchWorker_Factory_Factory(Provider dbProvider,
      Provider workOrderServiceProvider) {
    this.dbProvider = dbProvider;
    this.workOrderServiceProvider = workOrderServiceProvider;
  }

  @Override
  public WorkOrderPatchWorker.Factory get() {
    // A provider bound to something other than WorkOrderService makes this cast throw
    // ClassCastException.
    return newInstance((FiixDatabase) dbProvider.get(), (WorkOrderService) workOrderServiceProvider.get());
  }

  public static WorkOrderPatchWorker_Factory_Factory create(Provider dbProvider,
      Provider workOrderServiceProvider) {
    return new WorkOrderPatchWorker_Factory_Factory(dbProvider, workOrderServiceProvider);
  }

  public static WorkOrderPatchWorker.Factory newInstance(FiixDatabase database,
      WorkOrderService service) {
    // Static, so a caller that already holds a database and a service can build the factory
    // without a provider.
    return new WorkOrderPatchWorker.Factory(database, service);
  }
}
