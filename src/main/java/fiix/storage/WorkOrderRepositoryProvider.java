/*
 * Hands out WorkOrderRepository instances made by DaoModule from a FiixDatabase; get() is the
 * Provider entry point, and provideDao is the static path for callers that already have both
 * module and database.
 */
package fiix.storage;


import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.workorder5.WorkOrderRepository;

public final class WorkOrderRepositoryProvider
  implements Provider
{
  /**
   * Shared by every get() call; the module, not this class, decides how the repository is built.
   */
  private final DaoModule module;
  private final Provider databaseProvider;
  
  public WorkOrderRepositoryProvider(DaoModule module, Provider databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static WorkOrderRepositoryProvider create(DaoModule module, Provider databaseProvider)
  {
    return new WorkOrderRepositoryProvider(module, databaseProvider);
  }
  
  public static WorkOrderRepository provideDao(DaoModule module, FiixDatabase database)
  {
    // The module's result always passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideWorkOrderRepository(database));
  }
  
  @Override
  public WorkOrderRepository get()
  {
    return provideDao(module, (FiixDatabase)databaseProvider.get());
  }
}
