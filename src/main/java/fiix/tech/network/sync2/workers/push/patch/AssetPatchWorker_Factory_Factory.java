/*
 * Supplies AssetPatchWorker.Factory objects. The constructor and create() only record the two
 * providers. Every get() asks each provider for a value and builds a separate factory from the
 * pair.
 */
package fiix.tech.network.sync2.workers.push.patch;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class AssetPatchWorker_Factory_Factory implements Provider {
  private final Provider dbProvider;

  private final Provider clientProvider;

  public AssetPatchWorker_Factory_Factory(Provider dbProvider,
      Provider clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public AssetPatchWorker.Factory get() {
    // A provider that returns a value of another type makes this cast throw ClassCastException on
    // each call.
    return newInstance((FiixDatabase) dbProvider.get(), (FiixClient) clientProvider.get());
  }

  public static AssetPatchWorker_Factory_Factory create(Provider dbProvider,
      Provider clientProvider) {
    return new AssetPatchWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static AssetPatchWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new AssetPatchWorker.Factory(database, client);
  }
}
