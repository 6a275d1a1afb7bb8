package fiix.storage;

import repository.NorbeVelSyncManager;

/**
 * Returns the same type as NorbeVelSyncManagerProvider, but builds it through
 * provideAlternateNorbeVelSyncManager.
 */
public final class AlternateNorbeVelSyncManagerProvider
  implements Zc.a_2
{
  private final DaoModule module;
  private final Zc.a_2 databaseProvider;
  
  public AlternateNorbeVelSyncManagerProvider(DaoModule module, Zc.a_2 databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static AlternateNorbeVelSyncManagerProvider create(DaoModule module, Zc.a_2 databaseProvider)
  {
    return new AlternateNorbeVelSyncManagerProvider(module, databaseProvider);
  }
  
  public static NorbeVelSyncManager provideDao(DaoModule module, FiixDatabase database)
  {
    // Keep this call on the alternate module method; using provideNorbeVelSyncManager would make
    // the two providers identical.
    return (NorbeVelSyncManager)T8.b_2.e(module.provideAlternateNorbeVelSyncManager(database));
  }
  
  @Override
  public NorbeVelSyncManager get()
  {
    // Each call fetches the database and builds a new manager.
    return provideDao(module, (FiixDatabase)databaseProvider.get());
  }
}
