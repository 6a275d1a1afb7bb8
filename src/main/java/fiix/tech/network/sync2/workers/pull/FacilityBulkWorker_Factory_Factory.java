/*
 * Supplies FacilityBulkWorker.Factory by keeping a database provider and a client provider,
 * resolving both only when get() is called and then building the Factory through newInstance().
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class FacilityBulkWorker_Factory_Factory implements Provider<FacilityBulkWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<FiixClient> clientProvider;

  public FacilityBulkWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Nothing is cached: each call resolves both providers again and returns a distinct Factory, so
   * any sharing of instances depends on what the providers return.
   */
  @Override
  public FacilityBulkWorker.Factory get() {
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public static FacilityBulkWorker_Factory_Factory create(
      Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    return new FacilityBulkWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static FacilityBulkWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new FacilityBulkWorker.Factory(database, client);
  }
}
