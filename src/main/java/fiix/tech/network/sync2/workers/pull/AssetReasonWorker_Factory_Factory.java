/*
 * Supplies AssetReasonWorker.Factory. get() resolves the database and client providers, in that
 * order, and newInstance() builds the Factory from them. create() is a static shorthand for the
 * constructor.
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class AssetReasonWorker_Factory_Factory implements Provider<AssetReasonWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<FiixClient> clientProvider;

  public AssetReasonWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * No instance is kept, so two calls yield two distinct Factory objects even when the providers
   * return the same database and client.
   */
  @Override
  public AssetReasonWorker.Factory get() {
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public static AssetReasonWorker_Factory_Factory create(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    return new AssetReasonWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static AssetReasonWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new AssetReasonWorker.Factory(database, client);
  }
}
