package fiix.storage;

import app.workorder5.WorkOrderService2;

/**
 * Supplies a WorkOrderService2 built from the FiixDatabase that databaseProvider yields.
 */
public final class WorkOrderService2Provider
  implements Zc.a_2
{
  private final DaoModule module;
  private final Zc.a_2 databaseProvider;
  
  public WorkOrderService2Provider(DaoModule module, Zc.a_2 databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static WorkOrderService2Provider create(DaoModule module, Zc.a_2 databaseProvider)
  {
    return new WorkOrderService2Provider(module, databaseProvider);
  }
  
  public static WorkOrderService2 provideDao(DaoModule module, FiixDatabase database)
  {
    // The module's result always passes through T8.b_2.e, then is cast; a different type throws
    // ClassCastException.
    return (WorkOrderService2)T8.b_2.e(module.provideWorkOrderService2(database));
  }
  
  @Override
  public WorkOrderService2 get()
  {
    // No caching: every call fetches the database and builds a new service.
    return provideDao(module, (FiixDatabase)databaseProvider.get());
  }
}
