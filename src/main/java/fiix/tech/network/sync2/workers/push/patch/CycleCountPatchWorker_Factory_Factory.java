/*
 * Builds CycleCountPatchWorker.Factory instances lazily. create() stores the database and client
 * providers without calling them. Each get() resolves both, casts the results, and constructs a
 * fresh factory from them.
 */
package fiix.tech.network.sync2.workers.push.patch;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class CycleCountPatchWorker_Factory_Factory implements Provider {
  private final Provider dbProvider;

  private final Provider clientProvider;

  public CycleCountPatchWorker_Factory_Factory(Provider dbProvider,
      Provider clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public CycleCountPatchWorker.Factory get() {
    return newInstance((FiixDatabase) dbProvider.get(), (FiixClient) clientProvider.get());
  }

  public static CycleCountPatchWorker_Factory_Factory create(Provider dbProvider,
      Provider clientProvider) {
    // Because neither provider is called here, this can run before those providers are able to
    // supply values.
    return new CycleCountPatchWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static CycleCountPatchWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new CycleCountPatchWorker.Factory(database, client);
  }
}
