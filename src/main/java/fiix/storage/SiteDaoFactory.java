package fiix.storage;

import checks.Preconditions;
import di.DependencyProvider;
import app.maintenance.data.WorkOrderStatusRepository;

/**
 * Supplies a WorkOrderStatusRepository from the DAO module; the database is resolved on every get
 * call.
 */
public final class SiteDaoFactory implements DependencyProvider<WorkOrderStatusRepository> {
  private final DaoModule component;

  private final DependencyProvider<FiixDatabase> databaseProvider;

  public SiteDaoFactory(DaoModule component,
      DependencyProvider<FiixDatabase> databaseProvider) {
    this.component = component;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WorkOrderStatusRepository get() {
    return provideDao(component, databaseProvider.get());
  }

  public static SiteDaoFactory create(DaoModule component,
      DependencyProvider<FiixDatabase> databaseProvider) {
    return new SiteDaoFactory(component, databaseProvider);
  }

  /**
   * checkNotNull turns a null result from the module into an immediate failure at injection.
   */
  public static WorkOrderStatusRepository provideDao(DaoModule instance, FiixDatabase database) {
    return Preconditions.checkNotNull(instance.provideWorkOrderStatusRepository(database));
  }
}
