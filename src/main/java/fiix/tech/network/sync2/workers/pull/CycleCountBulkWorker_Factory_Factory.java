/*
 * Supplies CycleCountBulkWorker.Factory. It holds database and client providers and defers
 * resolving them until get(), which passes the resolved pair to newInstance().
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class CycleCountBulkWorker_Factory_Factory implements Provider<CycleCountBulkWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<FiixClient> clientProvider;

  public CycleCountBulkWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Builds a new Factory on every call. If the database provider throws, the client provider is
   * never called and the exception propagates out of get().
   */
  @Override
  public CycleCountBulkWorker.Factory get() {
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public static CycleCountBulkWorker_Factory_Factory create(
      Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    return new CycleCountBulkWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static CycleCountBulkWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new CycleCountBulkWorker.Factory(database, client);
  }
}
