/*
 * get() reads the database and hands it, with the DaoModule, to the static provideDao. That method
 * obtains the repository from the module's provideWorkOrderService, whose result is returned here
 * as a WorkOrderAssetRepository.
 */
package fiix.storage;


import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.workorder5.WorkOrderAssetRepository;

/**
 * Supplies a WorkOrderAssetRepository built from the FiixDatabase that databaseProvider yields.
 */
public final class WorkOrderAssetRepositoryProvider
  implements Provider
{
  private final DaoModule module;
  /**
   * Raw Provider consulted on each get(); whatever it returns is cast to FiixDatabase, so any
   * other type throws ClassCastException.
   */
  private final Provider databaseProvider;
  
  public WorkOrderAssetRepositoryProvider(DaoModule module, Provider databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static WorkOrderAssetRepositoryProvider create(DaoModule module, Provider databaseProvider)
  {
    return new WorkOrderAssetRepositoryProvider(module, databaseProvider);
  }
  
  public static WorkOrderAssetRepository provideDao(DaoModule module, FiixDatabase database)
  {
    // The module's result always passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideWorkOrderService(database));
  }
  
  @Override
  public WorkOrderAssetRepository get()
  {
    return provideDao(module, (FiixDatabase)databaseProvider.get());
  }
}
