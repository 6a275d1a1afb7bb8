package fiix.storage;

import meter.MeterRepository;

/**
 * Supplies a MeterRepository built from the FiixDatabase that databaseProvider yields, fresh on
 * each call.
 */
public final class MeterRepositoryProvider
  implements Zc.a_2
{
  private final DaoModule module;
  private final Zc.a_2 databaseProvider;
  
  public MeterRepositoryProvider(DaoModule module, Zc.a_2 databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static MeterRepositoryProvider create(DaoModule module, Zc.a_2 databaseProvider)
  {
    return new MeterRepositoryProvider(module, databaseProvider);
  }
  
  public static MeterRepository provideDao(DaoModule module, FiixDatabase database)
  {
    // The module's result always passes through T8.b_2.e, then is cast; a mismatch throws
    // ClassCastException.
    return (MeterRepository)T8.b_2.e(module.provideMeterRepository(database));
  }
  
  @Override
  public MeterRepository get()
  {
    // Each call fetches the database and builds a new repository.
    return provideDao(module, (FiixDatabase)databaseProvider.get());
  }
}
