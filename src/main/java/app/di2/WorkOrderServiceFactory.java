/*
 * Builds the WorkOrderService by passing a FiixService to NetworkModule.provideWorkOrderService.
 * With FiixServiceFactory and the client factories it forms a chain from client to FiixService to
 * WorkOrderService, where each factory pulls from the one before on get().
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import fiix.tech.network.FiixService;
import fiix.tech.network.service.workOrder.WorkOrderService;

public final class WorkOrderServiceFactory implements Provider<WorkOrderService> {
  private final NetworkModule component;

  /**
   * Holds the upstream provider rather than a service, so the service is requested only when get()
   * runs.
   */
  private final Provider<FiixService> serviceProvider;

  public WorkOrderServiceFactory(NetworkModule component, Provider<FiixService> serviceProvider) {
    this.component = component;
    this.serviceProvider = serviceProvider;
  }

  public static WorkOrderServiceFactory create(NetworkModule component, Provider<FiixService> serviceProvider) {
    return new WorkOrderServiceFactory(component, serviceProvider);
  }

  public static WorkOrderService provideWorkOrderService(NetworkModule component, FiixService service) {
    // Throws a NullPointerException if the module returns null, so callers never get a null
    // service.
    return Preconditions.checkNotNullFromProvides(component.provideWorkOrderService(service));
  }

  @Override
  public WorkOrderService get() {
    // The FiixService is obtained before the module method runs, since it is that method's
    // argument.
    return provideWorkOrderService(component, serviceProvider.get());
  }
}
