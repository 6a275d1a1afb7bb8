package fiix.tech.network.sync2.workers.idcheck;

import inject.DependencyProvider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

/**
 * Provider that builds an AssetBOMRemoveWorker factory from a database and a client.
 */
public final class AssetBOMRemoveWorker_Factory_Factory implements DependencyProvider<AssetBOMRemoveWorker.Factory> {
  private final DependencyProvider<FiixDatabase> dbProvider;

  private final DependencyProvider<FiixClient> clientProvider;

  @Override
  public AssetBOMRemoveWorker.Factory get() {
    // Both dependencies are fetched anew on each call; neither is cached here.
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public AssetBOMRemoveWorker_Factory_Factory(DependencyProvider<FiixDatabase> dbProvider,
      DependencyProvider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  public static AssetBOMRemoveWorker_Factory_Factory create(
      DependencyProvider<FiixDatabase> dbProvider, DependencyProvider<FiixClient> clientProvider) {
    return new AssetBOMRemoveWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static AssetBOMRemoveWorker.Factory newInstance(FiixDatabase db, FiixClient client) {
    return new AssetBOMRemoveWorker.Factory(db, client);
  }
}
