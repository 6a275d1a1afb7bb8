/*
 * Supplies WorkOrderPostWorker.Factory objects that depend only on a WorkOrderService. The other
 * post-worker factories here take a database and a client instead.
 */
package fiix.tech.network.sync2.workers.push.post;

import javax.inject.Provider;

import fiix.tech.network.service.workOrder.WorkOrderService;

public final class WorkOrderPostWorker_Factory_Factory implements Provider<WorkOrderPostWorker.Factory> {
  private final Provider<WorkOrderService> workOrderServiceProvider;

  public WorkOrderPostWorker_Factory_Factory(
      Provider<WorkOrderService> workOrderServiceProvider) {
    this.workOrderServiceProvider = workOrderServiceProvider;
  }

  @Override
  public WorkOrderPostWorker.Factory get() {
    // The service provider is consulted on each call, and each call returns a new Factory.
    return newInstance(workOrderServiceProvider.get());
  }

  public static WorkOrderPostWorker_Factory_Factory create(
      Provider<WorkOrderService> workOrderServiceProvider) {
    return new WorkOrderPostWorker_Factory_Factory(workOrderServiceProvider);
  }

  /**
   * Bypasses the provider when a service instance is already available.
   */
  public static WorkOrderPostWorker.Factory newInstance(WorkOrderService workOrderService) {
    return new WorkOrderPostWorker.Factory(workOrderService);
  }
}
