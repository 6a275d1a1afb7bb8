/*
 * Produces WOAssetDeleteWorker.Factory instances on demand. create() wraps a database provider and
 * a client provider without calling them. Each get() resolves both, casts them to their concrete
 * types, and hands them to newInstance().
 */
package fiix.tech.network.sync2.workers.push.deletes;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class WOAssetDeleteWorker_Factory_Factory implements Provider {
  private final Provider dbProvider;

  private final Provider clientProvider;

  public WOAssetDeleteWorker_Factory_Factory(Provider dbProvider,
      Provider clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public WOAssetDeleteWorker.Factory get() {
    return newInstance((FiixDatabase) dbProvider.get(), (FiixClient) clientProvider.get());
  }

  public static WOAssetDeleteWorker_Factory_Factory create(Provider dbProvider,
      Provider clientProvider) {
    return new WOAssetDeleteWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static WOAssetDeleteWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    // Static, so code that already holds a database and a client can build the factory without
    // going through a provider.
    return new WOAssetDeleteWorker.Factory(database, client);
  }
}
