/*
 * Supplies a WorkOrderPartService for injection: get() looks up the FiixDatabase from
 * databaseProvider and calls the static provideDao, which asks the stored DaoModule for the
 * service built on that database.
 */
package fiix.storage;


import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.workorder5.WorkOrderPartService;

public final class WorkOrderPartServiceProvider
  implements Provider
{
  private final DaoModule module;
  private final Provider databaseProvider;
  
  public WorkOrderPartServiceProvider(DaoModule module, Provider databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static WorkOrderPartServiceProvider create(DaoModule module, Provider databaseProvider)
  {
    return new WorkOrderPartServiceProvider(module, databaseProvider);
  }
  
  public static WorkOrderPartService provideDao(DaoModule module, FiixDatabase database)
  {
    // The module's result always passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideWorkOrderPartService(database));
  }
  
  @Override
  public WorkOrderPartService get()
  {
    // No caching: every call repeats the database lookup and the module call, and the cast needs
    // the provider to yield a FiixDatabase.
    return provideDao(module, (FiixDatabase)databaseProvider.get());
  }
}
