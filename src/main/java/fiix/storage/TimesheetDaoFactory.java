package fiix.storage;

import checks.Preconditions;
import di.DependencyProvider;
import app.workorder5.WorkOrderPartService;

/**
 * Supplies a WorkOrderPartService from the DAO module; the database is resolved on every get call.
 */
public final class TimesheetDaoFactory implements DependencyProvider<WorkOrderPartService> {
  private final DaoModule component;

  private final DependencyProvider<FiixDatabase> databaseProvider;

  public TimesheetDaoFactory(DaoModule component,
      DependencyProvider<FiixDatabase> databaseProvider) {
    this.component = component;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WorkOrderPartService get() {
    return provideDao(component, databaseProvider.get());
  }

  public static TimesheetDaoFactory create(DaoModule component,
      DependencyProvider<FiixDatabase> databaseProvider) {
    return new TimesheetDaoFactory(component, databaseProvider);
  }

  /**
   * checkNotNull makes a null result from the module fail here instead of deeper in the caller.
   */
  public static WorkOrderPartService provideDao(DaoModule instance, FiixDatabase database) {
    return Preconditions.checkNotNull(instance.provideWorkOrderPartService(database));
  }
}
