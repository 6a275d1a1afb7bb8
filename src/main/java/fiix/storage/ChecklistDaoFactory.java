package fiix.storage;

import checks.Preconditions;
import di.DependencyProvider;
import app.workorder5.WorkOrderRepository;

/**
 * Supplies a WorkOrderRepository from the DAO module; the database is fetched on each get call.
 */
public final class ChecklistDaoFactory implements DependencyProvider<WorkOrderRepository> {
  private final DaoModule component;

  private final DependencyProvider<FiixDatabase> databaseProvider;

  public ChecklistDaoFactory(DaoModule component,
      DependencyProvider<FiixDatabase> databaseProvider) {
    this.component = component;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WorkOrderRepository get() {
    return provideDao(component, databaseProvider.get());
  }

  public static ChecklistDaoFactory create(DaoModule component,
      DependencyProvider<FiixDatabase> databaseProvider) {
    return new ChecklistDaoFactory(component, databaseProvider);
  }

  /**
   * A null repository from the module fails immediately through checkNotNull, not later when used.
   */
  public static WorkOrderRepository provideDao(DaoModule instance, FiixDatabase database) {
    return Preconditions.checkNotNull(instance.provideWorkOrderRepository(database));
  }
}
