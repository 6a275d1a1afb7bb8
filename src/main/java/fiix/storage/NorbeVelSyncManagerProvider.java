package fiix.storage;


import javax.inject.Provider;
import dagger.internal.Preconditions;
import repository.NorbeVelSyncManager;

/**
 * Supplies the NorbeVelSyncManager that provideNorbeVelSyncManager builds; compare with
 * AlternateNorbeVelSyncManagerProvider.
 */
public final class NorbeVelSyncManagerProvider
  implements Provider
{
  private final DaoModule module;
  private final Provider databaseProvider;
  
  public NorbeVelSyncManagerProvider(DaoModule module, Provider databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static NorbeVelSyncManagerProvider create(DaoModule module, Provider databaseProvider)
  {
    return new NorbeVelSyncManagerProvider(module, databaseProvider);
  }
  
  public static NorbeVelSyncManager provideDao(DaoModule module, FiixDatabase database)
  {
    // Same result type as the alternate provider, but a different module method; swapping the two
    // changes which manager gets injected.
    return (NorbeVelSyncManager)Preconditions.checkNotNullFromProvides(module.provideNorbeVelSyncManager(database));
  }
  
  @Override
  public NorbeVelSyncManager get()
  {
    // Each call fetches the database and builds a new manager.
    return provideDao(module, (FiixDatabase)databaseProvider.get());
  }
}
