package fiix.storage;

import repository.NorbeVelSyncManager;

/**
 * Supplies the NorbeVelSyncManager that provideNorbeVelSyncManager builds; compare with
 * AlternateNorbeVelSyncManagerProvider.
 */
public final class NorbeVelSyncManagerProvider
  implements Zc.a_2
{
  private final DaoModule module;
  private final Zc.a_2 databaseProvider;
  
  public NorbeVelSyncManagerProvider(DaoModule module, Zc.a_2 databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static NorbeVelSyncManagerProvider create(DaoModule module, Zc.a_2 databaseProvider)
  {
    return new NorbeVelSyncManagerProvider(module, databaseProvider);
  }
  
  public static NorbeVelSyncManager provideDao(DaoModule module, FiixDatabase database)
  {
    // Same result type as the alternate provider, but a different module method; swapping the two
    // changes which manager gets injected.
    return (NorbeVelSyncManager)T8.b_2.e(module.provideNorbeVelSyncManager(database));
  }
  
  @Override
  public NorbeVelSyncManager get()
  {
    // Each call fetches the database and builds a new manager.
    return provideDao(module, (FiixDatabase)databaseProvider.get());
  }
}
