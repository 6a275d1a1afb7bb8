package fiix.storage;

import checks.Preconditions;
import di.DependencyProvider;
import app.workorder5.WorkOrderService2;

/**
 * Supplies a WorkOrderService2 from the DAO module; the database is fetched anew on each get call.
 */
public final class ContractDaoFactory implements DependencyProvider<WorkOrderService2> {
  private final DaoModule component;

  private final DependencyProvider<FiixDatabase> databaseProvider;

  public ContractDaoFactory(DaoModule component,
      DependencyProvider<FiixDatabase> databaseProvider) {
    this.component = component;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WorkOrderService2 get() {
    return provideDao(component, databaseProvider.get());
  }

  public static ContractDaoFactory create(DaoModule component,
      DependencyProvider<FiixDatabase> databaseProvider) {
    return new ContractDaoFactory(component, databaseProvider);
  }

  /**
   * checkNotNull turns a null result from the module into an immediate failure at injection.
   */
  public static WorkOrderService2 provideDao(DaoModule instance, FiixDatabase database) {
    return Preconditions.checkNotNull(instance.provideWorkOrderService(database));
  }
}
