package fiix.tech.network.sync2.workers.pull;

import inject.DependencyProvider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

/**
 * Supplies AssetReasonWorker.Factory from a database provider and a client provider.
 */
public final class AssetReasonWorker_Factory_Factory implements DependencyProvider<AssetReasonWorker.Factory> {
  private final DependencyProvider<FiixDatabase> dbProvider;

  private final DependencyProvider<FiixClient> clientProvider;

  public AssetReasonWorker_Factory_Factory(DependencyProvider<FiixDatabase> dbProvider,
      DependencyProvider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public AssetReasonWorker.Factory get() {
    // Each call resolves both providers and wraps them in a new Factory.
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public static AssetReasonWorker_Factory_Factory create(DependencyProvider<FiixDatabase> dbProvider,
      DependencyProvider<FiixClient> clientProvider) {
    return new AssetReasonWorker_Factory_Factory(dbProvider, clientProvider);
  }

  /**
   * Database comes first, then client, matching the Factory constructor.
   */
  public static AssetReasonWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new AssetReasonWorker.Factory(database, client);
  }
}
