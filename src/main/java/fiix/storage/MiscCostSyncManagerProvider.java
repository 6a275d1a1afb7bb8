/*
 * A javax.inject Provider for a misc cost sync manager: each get() takes a database from
 * databaseProvider and returns what the module's provideMiscCostSyncManager builds on it.
 */
package fiix.storage;


import javax.inject.Provider;
import dagger.internal.Preconditions;
import repository.MiscCostSyncManager;

public final class MiscCostSyncManagerProvider
  implements Provider
{
  private final DaoModule module;
  private final Provider databaseProvider;
  
  public MiscCostSyncManagerProvider(DaoModule module, Provider databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static MiscCostSyncManagerProvider create(DaoModule module, Provider databaseProvider)
  {
    return new MiscCostSyncManagerProvider(module, databaseProvider);
  }
  
  public static MiscCostSyncManager provideDao(DaoModule module, FiixDatabase database)
  {
    // A null from the module's method throws NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideMiscCostSyncManager(database));
  }
  
  @Override
  public MiscCostSyncManager get()
  {
    return provideDao(module, (FiixDatabase)databaseProvider.get());
  }
}
