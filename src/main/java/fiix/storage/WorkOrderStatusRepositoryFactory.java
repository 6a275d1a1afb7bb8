/*
 * Provides WorkOrderStatusRepository objects by handing the DaoModule the FiixDatabase that
 * databaseProvider supplies on each get call.
 */
package fiix.storage;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.maintenance.data.WorkOrderStatusRepository;

public final class WorkOrderStatusRepositoryFactory implements Provider<WorkOrderStatusRepository> {
  private final DaoModule component;

  private final Provider<FiixDatabase> databaseProvider;

  public WorkOrderStatusRepositoryFactory(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    this.component = component;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WorkOrderStatusRepository get() {
    // The provider is consulted anew on each call; this factory keeps no repository.
    return provideDao(component, databaseProvider.get());
  }

  public static WorkOrderStatusRepositoryFactory create(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    return new WorkOrderStatusRepositoryFactory(component, databaseProvider);
  }

  public static WorkOrderStatusRepository provideDao(DaoModule instance, FiixDatabase database) {
    // Any null from provideWorkOrderStatusRepository is rejected by checkNotNull with a
    // NullPointerException, so the result is never null.
    return Preconditions.checkNotNull(instance.provideWorkOrderStatusRepository(database));
  }
}
