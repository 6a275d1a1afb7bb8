/*
 * Supplies WorkOrderRepository for injection through the DaoModule's provideWorkOrderRepository,
 * fed with the FiixDatabase that databaseProvider returns on each get.
 */
package fiix.storage;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.workorder5.WorkOrderRepository;

public final class WorkOrderRepositoryFactory implements Provider<WorkOrderRepository> {
  private final DaoModule component;

  private final Provider<FiixDatabase> databaseProvider;

  public WorkOrderRepositoryFactory(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    this.component = component;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WorkOrderRepository get() {
    return provideDao(component, databaseProvider.get());
  }

  public static WorkOrderRepositoryFactory create(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    // Same result as the constructor, offered as a static entry point.
    return new WorkOrderRepositoryFactory(component, databaseProvider);
  }

  public static WorkOrderRepository provideDao(DaoModule instance, FiixDatabase database) {
    // A null repository from the module ends in NullPointerException here, instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideWorkOrderRepository(database));
  }
}
