/*
 * Provider of WorkOrderPartService that gets the FiixDatabase at each get and has the DaoModule's
 * provideWorkOrderPartService construct the service from it.
 */
package fiix.storage;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.workorder5.WorkOrderPartService;

public final class WorkOrderPartServiceFactory implements Provider<WorkOrderPartService> {
  private final DaoModule component;

  private final Provider<FiixDatabase> databaseProvider;

  public WorkOrderPartServiceFactory(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    this.component = component;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WorkOrderPartService get() {
    // Nothing is cached, so every get repeats the lookup.
    return provideDao(component, databaseProvider.get());
  }

  public static WorkOrderPartServiceFactory create(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    return new WorkOrderPartServiceFactory(component, databaseProvider);
  }

  public static WorkOrderPartService provideDao(DaoModule instance, FiixDatabase database) {
    // Throws NullPointerException on a null from the module; otherwise the module's object is
    // returned unchanged.
    return Preconditions.checkNotNull(instance.provideWorkOrderPartService(database));
  }
}
