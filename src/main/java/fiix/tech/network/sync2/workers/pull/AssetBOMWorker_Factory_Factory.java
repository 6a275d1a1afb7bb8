/*
 * Supplies AssetBOMWorker.Factory by holding database and client providers, resolving both on
 * every get() call and passing the results to newInstance().
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class AssetBOMWorker_Factory_Factory implements Provider<AssetBOMWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<FiixClient> clientProvider;

  public AssetBOMWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public AssetBOMWorker.Factory get() {
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  /**
   * Calls neither provider, so resolution is deferred to get(); a null provider passed here only
   * fails there, with a NullPointerException.
   */
  public static AssetBOMWorker_Factory_Factory create(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    return new AssetBOMWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static AssetBOMWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new AssetBOMWorker.Factory(database, client);
  }
}
