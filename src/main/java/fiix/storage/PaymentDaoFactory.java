package fiix.storage;

import checks.Preconditions;
import di.DependencyProvider;
import app.workorder5.WorkOrderBusinessRepository;

/**
 * Supplies a WorkOrderBusinessRepository from the DAO module; the database is fetched on each get
 * call.
 */
public final class PaymentDaoFactory implements DependencyProvider<WorkOrderBusinessRepository> {
  private final DaoModule component;

  private final DependencyProvider<FiixDatabase> databaseProvider;

  public PaymentDaoFactory(DaoModule component,
      DependencyProvider<FiixDatabase> databaseProvider) {
    this.component = component;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WorkOrderBusinessRepository get() {
    return provideDao(component, databaseProvider.get());
  }

  public static PaymentDaoFactory create(DaoModule component,
      DependencyProvider<FiixDatabase> databaseProvider) {
    return new PaymentDaoFactory(component, databaseProvider);
  }

  /**
   * Rejects a null result from the module so a missing repository shows up at injection time.
   */
  public static WorkOrderBusinessRepository provideDao(DaoModule instance, FiixDatabase database) {
    return Preconditions.checkNotNull(instance.provideWorkOrderBusinessRepository(database));
  }
}
