/*
 * Produces StockPatchWorker.Factory objects. create() wraps a database provider and a client
 * provider. Each get() resolves both and passes them to newInstance(), which builds a new factory
 * per call.
 */
package fiix.tech.network.sync2.workers.push.patch;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class StockPatchWorker_Factory_Factory implements Provider {
  private final Provider dbProvider;

  private final Provider clientProvider;

  public StockPatchWorker_Factory_Factory(Provider dbProvider,
      Provider clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public StockPatchWorker.Factory get() {
    return newInstance((FiixDatabase) dbProvider.get(), (FiixClient) clientProvider.get());
  }

  public static StockPatchWorker_Factory_Factory create(Provider dbProvider,
      Provider clientProvider) {
    return new StockPatchWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static StockPatchWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    // Callable directly with an existing database and client, bypassing the providers entirely.
    return new StockPatchWorker.Factory(database, client);
  }
}
