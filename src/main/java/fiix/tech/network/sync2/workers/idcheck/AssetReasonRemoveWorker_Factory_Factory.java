/*
 * Provider for AssetReasonRemoveWorker.Factory. On each get call it resolves a FiixDatabase and a
 * FiixClient from its two injected providers and passes them to a new Factory. The static create
 * method constructs the provider, and newInstance builds a Factory without going through the
 * providers.
 */
package fiix.tech.network.sync2.workers.idcheck;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class AssetReasonRemoveWorker_Factory_Factory implements Provider<AssetReasonRemoveWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<FiixClient> clientProvider;

  @Override
  public AssetReasonRemoveWorker.Factory get() {
    // Both providers are resolved on every call, so the provider itself caches no database or
    // client instances.
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public AssetReasonRemoveWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  public static AssetReasonRemoveWorker_Factory_Factory create(
      Provider<FiixDatabase> dbProvider, Provider<FiixClient> clientProvider) {
    return new AssetReasonRemoveWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static AssetReasonRemoveWorker.Factory newInstance(FiixDatabase db, FiixClient client) {
    return new AssetReasonRemoveWorker.Factory(db, client);
  }
}
