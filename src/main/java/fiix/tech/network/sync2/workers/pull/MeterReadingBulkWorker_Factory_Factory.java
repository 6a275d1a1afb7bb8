/*
 * Supplies MeterReadingBulkWorker.Factory. get() resolves the database provider, then the client
 * provider, and hands both to newInstance(), which returns a new Factory on every call. create()
 * and the constructor are interchangeable.
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class MeterReadingBulkWorker_Factory_Factory implements Provider<MeterReadingBulkWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<FiixClient> clientProvider;

  public MeterReadingBulkWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public MeterReadingBulkWorker.Factory get() {
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  /**
   * Records the providers without resolving them; a null provider passed here surfaces only as a
   * NullPointerException from get().
   */
  public static MeterReadingBulkWorker_Factory_Factory create(
      Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    return new MeterReadingBulkWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static MeterReadingBulkWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new MeterReadingBulkWorker.Factory(database, client);
  }
}
