/*
 * A javax.inject Provider whose every get() takes a database from databaseProvider and returns
 * what the module's factory method builds on it, so each call yields a fresh result of that
 * method.
 */
package fiix.storage;


import javax.inject.Provider;
import dagger.internal.Preconditions;
import repository.MiscCostSyncManager;

/**
 * Returns the same type as MiscCostSyncManagerProvider, but builds it through
 * createMiscCostSyncManager.
 */
public final class AlternateMiscCostSyncManagerProvider
  implements Provider
{
  private final DaoModule module;
  /**
   * A raw Provider, so get() casts what it yields to FiixDatabase, and anything else fails there
   * with a ClassCastException.
   */
  private final Provider databaseProvider;
  
  public AlternateMiscCostSyncManagerProvider(DaoModule module, Provider databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static AlternateMiscCostSyncManagerProvider create(DaoModule module, Provider databaseProvider)
  {
    return new AlternateMiscCostSyncManagerProvider(module, databaseProvider);
  }
  
  public static MiscCostSyncManager provideDao(DaoModule module, FiixDatabase database)
  {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so get()
    // never hands out null.
    return Preconditions.checkNotNullFromProvides(module.createMiscCostSyncManager(database));
  }
  
  @Override
  public MiscCostSyncManager get()
  {
    return provideDao(module, (FiixDatabase)databaseProvider.get());
  }
}
