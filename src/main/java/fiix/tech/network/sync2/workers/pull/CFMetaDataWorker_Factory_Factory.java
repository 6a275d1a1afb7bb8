package fiix.tech.network.sync2.workers.pull;

import inject.DependencyProvider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

/**
 * Supplies CFMetaDataWorker.Factory from a database provider and a client provider.
 */
public final class CFMetaDataWorker_Factory_Factory implements DependencyProvider<CFMetaDataWorker.Factory> {
  private final DependencyProvider<FiixDatabase> dbProvider;

  private final DependencyProvider<FiixClient> clientProvider;

  public CFMetaDataWorker_Factory_Factory(DependencyProvider<FiixDatabase> dbProvider,
      DependencyProvider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public CFMetaDataWorker.Factory get() {
    // A new Factory is built on each call from the current provider results.
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public static CFMetaDataWorker_Factory_Factory create(DependencyProvider<FiixDatabase> dbProvider,
      DependencyProvider<FiixClient> clientProvider) {
    return new CFMetaDataWorker_Factory_Factory(dbProvider, clientProvider);
  }

  /**
   * Database comes first, then client, matching the Factory constructor.
   */
  public static CFMetaDataWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new CFMetaDataWorker.Factory(database, client);
  }
}
