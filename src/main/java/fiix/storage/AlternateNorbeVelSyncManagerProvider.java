package fiix.storage;


import javax.inject.Provider;
import dagger.internal.Preconditions;
import repository.NorbeVelSyncManager;

/**
 * Returns the same type as NorbeVelSyncManagerProvider, but builds it through
 * createNorbeVelSyncManager.
 */
public final class AlternateNorbeVelSyncManagerProvider
  implements Provider
{
  private final DaoModule module;
  private final Provider databaseProvider;
  
  public AlternateNorbeVelSyncManagerProvider(DaoModule module, Provider databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static AlternateNorbeVelSyncManagerProvider create(DaoModule module, Provider databaseProvider)
  {
    return new AlternateNorbeVelSyncManagerProvider(module, databaseProvider);
  }
  
  public static NorbeVelSyncManager provideDao(DaoModule module, FiixDatabase database)
  {
    // Keep this call on the alternate module method; using provideNorbeVelSyncManager would make
    // the two providers identical.
    return (NorbeVelSyncManager)Preconditions.checkNotNullFromProvides(module.createNorbeVelSyncManager(database));
  }
  
  @Override
  public NorbeVelSyncManager get()
  {
    // Each call fetches the database and builds a new manager.
    return provideDao(module, (FiixDatabase)databaseProvider.get());
  }
}
