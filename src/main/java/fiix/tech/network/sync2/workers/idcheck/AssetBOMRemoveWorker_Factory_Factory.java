/*
 * Provider for AssetBOMRemoveWorker.Factory. Each get call pulls a FiixDatabase and a FiixClient
 * from the injected providers and hands both to a new Factory. The static create method builds the
 * provider, and newInstance builds a Factory from concrete instances.
 */
package fiix.tech.network.sync2.workers.idcheck;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class AssetBOMRemoveWorker_Factory_Factory implements Provider<AssetBOMRemoveWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<FiixClient> clientProvider;

  @Override
  public AssetBOMRemoveWorker.Factory get() {
    // Database comes before client, matching the parameter order of the Factory constructor.
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public AssetBOMRemoveWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  public static AssetBOMRemoveWorker_Factory_Factory create(
      Provider<FiixDatabase> dbProvider, Provider<FiixClient> clientProvider) {
    return new AssetBOMRemoveWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static AssetBOMRemoveWorker.Factory newInstance(FiixDatabase db, FiixClient client) {
    return new AssetBOMRemoveWorker.Factory(db, client);
  }
}
