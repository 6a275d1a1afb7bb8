/*
 * Supplies WorkOrderBulkWorker.Factory instances from one WorkOrderService fetched through a
 * provider; it needs no database or client.
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.tech.network.service.workOrder.WorkOrderService;

public final class WorkOrderBulkWorker_Factory_Factory implements Provider {
  private final Provider workOrderServiceProvider;

  public WorkOrderBulkWorker_Factory_Factory(
      Provider workOrderServiceProvider) {
    this.workOrderServiceProvider = workOrderServiceProvider;
  }

  @Override
  public WorkOrderBulkWorker.Factory get() {
    // Returns a fresh Factory per call; a provider result that is not a WorkOrderService throws
    // ClassCastException here.
    return newInstance((WorkOrderService) workOrderServiceProvider.get());
  }

  public static WorkOrderBulkWorker_Factory_Factory create(
      Provider workOrderServiceProvider) {
    return new WorkOrderBulkWorker_Factory_Factory(workOrderServiceProvider);
  }

  public static WorkOrderBulkWorker.Factory newInstance(WorkOrderService workOrderService) {
    // Takes the service directly, with no provider involved.
    return new WorkOrderBulkWorker.Factory(workOrderService);
  }
}
