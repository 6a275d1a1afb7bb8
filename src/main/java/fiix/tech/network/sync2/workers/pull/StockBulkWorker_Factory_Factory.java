/*
 * Supplies StockBulkWorker.Factory instances from a FiixDatabase and a FiixClient obtained through
 * providers at each request.
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class StockBulkWorker_Factory_Factory implements Provider {
  private final Provider dbProvider;

  private final Provider clientProvider;

  public StockBulkWorker_Factory_Factory(Provider dbProvider,
      Provider clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public StockBulkWorker.Factory get() {
    // Nothing is cached: two get calls give two Factory objects, though their arguments may be the
    // same if the providers return shared instances.
    return newInstance((FiixDatabase) dbProvider.get(), (FiixClient) clientProvider.get());
  }

  public static StockBulkWorker_Factory_Factory create(Provider dbProvider,
      Provider clientProvider) {
    return new StockBulkWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static StockBulkWorker.Factory newInstance(FiixDatabase db, FiixClient client) {
    // Both arguments are passed straight to the Factory constructor.
    return new StockBulkWorker.Factory(db, client);
  }
}
