/*
 * Wires a WorkOrderAssetRepository into dependency injection by passing the stored DaoModule and a
 * provided FiixDatabase to the static provideDao.
 */
package fiix.storage;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.workorder5.WorkOrderAssetRepository;

/**
 * Supplies a WorkOrderAssetRepository from the DAO module; the database is fetched anew on each get call.
 */
public final class WorkOrderAssetRepositoryFactory implements Provider<WorkOrderAssetRepository> {
  private final DaoModule component;

  private final Provider<FiixDatabase> databaseProvider;

  public WorkOrderAssetRepositoryFactory(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    this.component = component;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WorkOrderAssetRepository get() {
    return provideDao(component, databaseProvider.get());
  }

  public static WorkOrderAssetRepositoryFactory create(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    // Static equivalent of the constructor, keeping both references as given.
    return new WorkOrderAssetRepositoryFactory(component, databaseProvider);
  }

  public static WorkOrderAssetRepository provideDao(DaoModule instance, FiixDatabase database) {
    // The repository comes from the module's provideWorkOrderService method; a null result there
    // throws NullPointerException rather than being returned.
    return Preconditions.checkNotNull(instance.provideWorkOrderService(database));
  }
}
