/*
 * Produces a MeterRepository from the FiixDatabase that databaseProvider supplies, by calling
 * DaoModule.provideMeterRepository through the static provideDao; create() and the constructor
 * only store the module and provider.
 */
package fiix.storage;


import javax.inject.Provider;
import dagger.internal.Preconditions;
import meter.MeterRepository;

public final class MeterRepositoryProvider
  implements Provider
{
  private final DaoModule module;
  private final Provider databaseProvider;
  
  public MeterRepositoryProvider(DaoModule module, Provider databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static MeterRepositoryProvider create(DaoModule module, Provider databaseProvider)
  {
    return new MeterRepositoryProvider(module, databaseProvider);
  }
  
  public static MeterRepository provideDao(DaoModule module, FiixDatabase database)
  {
    // The module's result always passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideMeterRepository(database));
  }
  
  @Override
  public MeterRepository get()
  {
    // A fresh database lookup and module call happen on each get(); no result is stored.
    return provideDao(module, (FiixDatabase)databaseProvider.get());
  }
}
