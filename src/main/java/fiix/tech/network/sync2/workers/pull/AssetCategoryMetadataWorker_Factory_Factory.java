/*
 * Supplies AssetCategoryMetadataWorker.Factory from a database provider and a client provider.
 * Both are kept in final fields set once in the constructor. They are resolved on each get(),
 * which forwards the instances to newInstance() and returns a new Factory every time.
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class AssetCategoryMetadataWorker_Factory_Factory implements Provider<AssetCategoryMetadataWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<FiixClient> clientProvider;

  public AssetCategoryMetadataWorker_Factory_Factory(
      Provider<FiixDatabase> dbProvider, Provider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public AssetCategoryMetadataWorker.Factory get() {
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public static AssetCategoryMetadataWorker_Factory_Factory create(
      Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    return new AssetCategoryMetadataWorker_Factory_Factory(dbProvider, clientProvider);
  }

  /**
   * Arguments go to the Factory constructor in the same order, database then client.
   */
  public static AssetCategoryMetadataWorker.Factory newInstance(FiixDatabase database,
      FiixClient client) {
    return new AssetCategoryMetadataWorker.Factory(database, client);
  }
}
