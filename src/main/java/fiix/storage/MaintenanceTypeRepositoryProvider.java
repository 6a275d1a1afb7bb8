package fiix.storage;

import app.maintenance.data.MaintenanceTypeRepository;

/**
 * Supplies a MaintenanceTypeRepository built from the FiixDatabase that databaseProvider yields,
 * with no caching.
 */
public final class MaintenanceTypeRepositoryProvider
  implements Zc.a_2
{
  private final DaoModule module;
  private final Zc.a_2 databaseProvider;
  
  public MaintenanceTypeRepositoryProvider(DaoModule module, Zc.a_2 databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static MaintenanceTypeRepositoryProvider create(DaoModule module, Zc.a_2 databaseProvider)
  {
    return new MaintenanceTypeRepositoryProvider(module, databaseProvider);
  }
  
  public static MaintenanceTypeRepository provideDao(DaoModule module, FiixDatabase database)
  {
    // The module's result always passes through T8.b_2.e; the cast throws ClassCastException if
    // the type differs.
    return (MaintenanceTypeRepository)T8.b_2.e(module.provideMaintenanceTypeRepository(database));
  }
  
  @Override
  public MaintenanceTypeRepository get()
  {
    // Throws ClassCastException if databaseProvider yields anything other than a FiixDatabase.
    return provideDao(module, (FiixDatabase)databaseProvider.get());
  }
}
