/*
 * Supplies WorkOrderBusinessRepository objects: each get asks databaseProvider for a FiixDatabase
 * and lets the DaoModule's provideWorkOrderBusinessRepository build the repository from it.
 */
package fiix.storage;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.workorder5.WorkOrderBusinessRepository;

public final class WorkOrderBusinessRepositoryFactory implements Provider<WorkOrderBusinessRepository> {
  private final DaoModule component;

  private final Provider<FiixDatabase> databaseProvider;

  public WorkOrderBusinessRepositoryFactory(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    this.component = component;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WorkOrderBusinessRepository get() {
    return provideDao(component, databaseProvider.get());
  }

  public static WorkOrderBusinessRepositoryFactory create(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    return new WorkOrderBusinessRepositoryFactory(component, databaseProvider);
  }

  public static WorkOrderBusinessRepository provideDao(DaoModule instance, FiixDatabase database) {
    // checkNotNull rejects a null from the module with NullPointerException, so callers of get and
    // provideDao can rely on a non-null value.
    return Preconditions.checkNotNull(instance.provideWorkOrderBusinessRepository(database));
  }
}
