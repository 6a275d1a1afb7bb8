package fiix.storage;

import app.workorder5.WorkOrderPartService;

/**
 * Supplies a WorkOrderPartService built from the FiixDatabase that databaseProvider yields.
 */
public final class WorkOrderPartServiceProvider
  implements Zc.a_2
{
  private final DaoModule module;
  private final Zc.a_2 databaseProvider;
  
  public WorkOrderPartServiceProvider(DaoModule module, Zc.a_2 databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static WorkOrderPartServiceProvider create(DaoModule module, Zc.a_2 databaseProvider)
  {
    return new WorkOrderPartServiceProvider(module, databaseProvider);
  }
  
  public static WorkOrderPartService provideDao(DaoModule module, FiixDatabase database)
  {
    // The module's result always passes through T8.b_2.e; the cast throws ClassCastException if
    // the type does not match.
    return (WorkOrderPartService)T8.b_2.e(module.provideWorkOrderPartService(database));
  }
  
  @Override
  public WorkOrderPartService get()
  {
    // Each call builds a new service; this class keeps no instance between calls.
    return provideDao(module, (FiixDatabase)databaseProvider.get());
  }
}
