package app.di2;

import checks.ProvisionChecks;
import providers.DependencyProvider;
import fiix.tech.network.FiixService;
import fiix.tech.network.service.workOrder.WorkOrderService;

/**
 * Builds WorkOrderService on top of FiixService, which itself sits on FiixClient, so each get()
 * walks that whole chain.
 */
public final class WorkOrderServiceFactory implements DependencyProvider<WorkOrderService> {
  private final NetworkModule component;

  private final DependencyProvider<FiixService> serviceProvider;

  public WorkOrderServiceFactory(NetworkModule component, DependencyProvider<FiixService> serviceProvider) {
    this.component = component;
    this.serviceProvider = serviceProvider;
  }

  public static WorkOrderServiceFactory create(NetworkModule component, DependencyProvider<FiixService> serviceProvider) {
    return new WorkOrderServiceFactory(component, serviceProvider);
  }

  public static WorkOrderService provideWorkOrderService(NetworkModule component, FiixService service) {
    return ProvisionChecks.checkProvided(component.provideWorkOrderService(service));
  }

  @Override
  public WorkOrderService get() {
    return provideWorkOrderService(component, serviceProvider.get());
  }
}
