package fiix.storage;

import app.workorder5.WorkOrderRepository;

/**
 * Supplies a WorkOrderRepository built from the FiixDatabase that databaseProvider yields.
 */
public final class WorkOrderRepositoryProvider
  implements Zc.a_2
{
  private final DaoModule module;
  private final Zc.a_2 databaseProvider;
  
  public WorkOrderRepositoryProvider(DaoModule module, Zc.a_2 databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static WorkOrderRepositoryProvider create(DaoModule module, Zc.a_2 databaseProvider)
  {
    return new WorkOrderRepositoryProvider(module, databaseProvider);
  }
  
  public static WorkOrderRepository provideDao(DaoModule module, FiixDatabase database)
  {
    // The module's result always passes through T8.b_2.e before the cast, which throws
    // ClassCastException on a mismatch.
    return (WorkOrderRepository)T8.b_2.e(module.provideWorkOrderRepository(database));
  }
  
  @Override
  public WorkOrderRepository get()
  {
    // Each call fetches the database again and builds a new repository.
    return provideDao(module, (FiixDatabase)databaseProvider.get());
  }
}
