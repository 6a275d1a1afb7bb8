/*
 * Produces CFPatchWorker.Factory objects for injection. Two wrapped providers, one for the
 * database and one for the client, are held unchanged. Each get() reads both and constructs a new
 * factory through newInstance().
 */
package fiix.tech.network.sync2.workers.push.patch;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class CFPatchWorker_Factory_Factory implements Provider {
  private final Provider dbProvider;

  private final Provider clientProvider;

  public CFPatchWorker_Factory_Factory(Provider dbProvider,
      Provider clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public CFPatchWorker.Factory get() {
    // The database provider is queried first, then the client provider.
    return newInstance((FiixDatabase) dbProvider.get(), (FiixClient) clientProvider.get());
  }

  public static CFPatchWorker_Factory_Factory create(Provider dbProvider,
      Provider clientProvider) {
    return new CFPatchWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static CFPatchWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new CFPatchWorker.Factory(database, client);
  }
}
