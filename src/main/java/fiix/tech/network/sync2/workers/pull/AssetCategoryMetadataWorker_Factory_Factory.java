package fiix.tech.network.sync2.workers.pull;

import inject.DependencyProvider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

/**
 * Supplies AssetCategoryMetadataWorker.Factory from a database provider and a client provider.
 */
public final class AssetCategoryMetadataWorker_Factory_Factory implements DependencyProvider<AssetCategoryMetadataWorker.Factory> {
  private final DependencyProvider<FiixDatabase> dbProvider;

  private final DependencyProvider<FiixClient> clientProvider;

  public AssetCategoryMetadataWorker_Factory_Factory(
      DependencyProvider<FiixDatabase> dbProvider, DependencyProvider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public AssetCategoryMetadataWorker.Factory get() {
    // Both providers are resolved anew on each get(), so callers never receive a cached Factory.
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public static AssetCategoryMetadataWorker_Factory_Factory create(
      DependencyProvider<FiixDatabase> dbProvider,
      DependencyProvider<FiixClient> clientProvider) {
    return new AssetCategoryMetadataWorker_Factory_Factory(dbProvider, clientProvider);
  }

  /**
   * The argument order, database then client, mirrors the Factory constructor.
   */
  public static AssetCategoryMetadataWorker.Factory newInstance(FiixDatabase database,
      FiixClient client) {
    return new AssetCategoryMetadataWorker.Factory(database, client);
  }
}
