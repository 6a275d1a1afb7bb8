/*
 * Yields a MaintenanceTypeRepository made by DaoModule from a FiixDatabase. get() takes the
 * database from databaseProvider and hands both to the static provideDao, which a caller can also
 * use directly with a database in hand.
 */
package fiix.storage;


import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.maintenance.data.MaintenanceTypeRepository;

public final class MaintenanceTypeRepositoryProvider
  implements Provider
{
  private final DaoModule module;
  /**
   * Raw Provider read only in get(); it must yield a FiixDatabase or the cast there throws.
   */
  private final Provider databaseProvider;
  
  public MaintenanceTypeRepositoryProvider(DaoModule module, Provider databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static MaintenanceTypeRepositoryProvider create(DaoModule module, Provider databaseProvider)
  {
    return new MaintenanceTypeRepositoryProvider(module, databaseProvider);
  }
  
  public static MaintenanceTypeRepository provideDao(DaoModule module, FiixDatabase database)
  {
    // The module's result always passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideMaintenanceTypeRepository(database));
  }
  
  @Override
  public MaintenanceTypeRepository get()
  {
    return provideDao(module, (FiixDatabase)databaseProvider.get());
  }
}
